/*
 * Builds Extent HTML reports for Katalon test runs and saves browser screenshots for them. A
 * caller first gets a report from setupExtentReport and passes it to startExtentTest. Later it
 * hands the report and the test to tearDownTest, which records browser details, ends the test, and
 * writes and closes the report. The class fields hold the latest report and test, but each
 * teardown works only on the objects passed in.
 */
package com.belsatro.plugin.keyword.extentReport

import com.kms.katalon.core.annotation.Keyword
import com.kms.katalon.core.configuration.RunConfiguration
import com.relevantcodes.extentreports.DisplayOrder
import com.relevantcodes.extentreports.ExtentReports
import com.relevantcodes.extentreports.ExtentTest

import org.apache.commons.io.FileUtils
import org.openqa.selenium.Capabilities
import org.openqa.selenium.OutputType
import org.openqa.selenium.TakesScreenshot
import org.openqa.selenium.WebDriver
import org.openqa.selenium.remote.RemoteWebDriver

class Extent {
	com.relevantcodes.extentreports.ExtentReports extent
	com.relevantcodes.extentreports.ExtentTest extentTest

	@Keyword
	ExtentReports setupExtentReport(String testCaseID){

		// Each test case ID gets its own report folder under the project's Extent directory.
		String extentReportFile = RunConfiguration.getProjectDir() + "/Extent/"+testCaseID+"/extentReportFile.html"

		// The false flag keeps an existing file at this path rather than replacing it, and newer
		// tests are listed first.
		extent = new ExtentReports(extentReportFile, false, DisplayOrder.NEWEST_FIRST)

		extent.loadConfig(new File(RunConfiguration.getProjectDir() + "/config.xml"))

		return extent

	}

	@Keyword
	ExtentTest startExtentTest(String testCaseID, String testCaseDescription, com.relevantcodes.extentreports.ExtentReports extent) {

		extentTest = extent.startTest(testCaseID, testCaseDescription)

		return extentTest
	}

	@Keyword
	def tearDownTest(WebDriver driver, com.relevantcodes.extentreports.ExtentReports extent, com.relevantcodes.extentreports.ExtentTest extentTest) {

		// The cast fails with a ClassCastException unless the driver is a RemoteWebDriver.
		Capabilities caps =((RemoteWebDriver) driver).getCapabilities()
		String browserName = caps.getBrowserName().capitalize()
		String browserVersion = caps.getVersion()

		extent.addSystemInfo("Browser", browserName)
		extent.addSystemInfo("Browser Version", browserVersion)

		extent.endTest(extentTest)

		extent.flush()

		return extent.close()

	}

	@Keyword
	def tearDownSuiteReport(com.relevantcodes.extentreports.ExtentReports extent, com.relevantcodes.extentreports.ExtentTest extentTest) {
		extent.close()
	}

	@Keyword
	String getScreeshot(WebDriver driver, String suiteID, String testCaseID) {

		// Screenshots go under the suite's folder and are named by test case ID, so a repeated ID
		// overwrites the earlier image.
		String extentReportImage = RunConfiguration.getProjectDir() + "/Extent/"+suiteID+"/Screenshot/"+testCaseID+".png"

		TakesScreenshot ts = driver as TakesScreenshot
		File source = ts.getScreenshotAs(OutputType.FILE)
		File destination = new File(extentReportImage)
		FileUtils.copyFile(source, destination)
		return extentReportImage

	}

}
