// Katalon Studio stand-in: runs the listener hooks and keywords for each test-case ID given.
import com.belsatro.plugin.keyword.extentReport.Extent
import com.kms.katalon.core.context.TestCaseContext
import org.openqa.selenium.chrome.*

class Example {
	static void main(String[] args) {
		def listener = new NewTestListener(), keywords = new Extent()
		String executionID = listener.sampleBeforeSuite()
		for (String id : args) {
			listener.sampleBeforeTestCase(new TestCaseContext(testCaseId: id, testCaseVariables: [user: "demo", caseID: id]))
			def report = keywords.setupExtentReport(id)
			def test = keywords.startExtentTest(id, "Example case", report)
			def driver = new ChromeDriver(new ChromeOptions().addArguments("--headless", "--no-sandbox"))
			driver.get("data:text/html,<h1>" + id)
			println keywords.getScreeshot(driver, executionID, id)
			keywords.tearDownTest(driver, report, test)
			driver.quit()
			println report.filePath
		}
		def suite = keywords.setupExtentReport(executionID)
		keywords.tearDownSuiteReport(suite, keywords.startExtentTest(executionID, "Suite", suite))
		println suite.filePath
	}
}
