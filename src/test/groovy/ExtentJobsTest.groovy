/*
 * Tests the Extent report keywords and the NewTestListener hooks against one shared temporary
 * project folder and one headless Chrome session. start points katalon.projectDir at the temporary
 * folder and copies config.xml into it, so every report and screenshot is written under that root.
 * The printed helper captures console output from a hook, and written reads a suite's report file
 * and checks it for fragments.
 */
import com.belsatro.plugin.keyword.extentReport.Extent
import com.kms.katalon.core.context.TestCaseContext
import internal.GlobalVariable
import org.junit.*
import org.junit.rules.TemporaryFolder
import org.openqa.selenium.WebDriver
import org.openqa.selenium.chrome.*

import static org.junit.Assert.*

class ExtentJobsTest {
	// The class rule creates one folder for all tests, so reports from different tests share the
	// same Extent directory.
	@ClassRule
	public static TemporaryFolder project = new TemporaryFolder()
	static ChromeDriver driver
	Extent keywords = new Extent()

	@BeforeClass
	static void start() {
		System.setProperty("katalon.projectDir", project.root.path)
		// A missing config.xml in the working folder makes start fail, and so every test fails.
		new File(project.root, "config.xml").text = new File("config.xml").text
		driver = new ChromeDriver(new ChromeOptions().addArguments("--headless", "--no-sandbox"))
	}

	@AfterClass
	static void stop() {
		driver.quit()
	}

	// System.out is swapped for an autoflushing buffer and restored in finally, even if the
	// closure throws.
	static String printed(Closure job) {
		def out = System.out, buffer = new ByteArrayOutputStream()
		System.out = new PrintStream(buffer, true)
		try { job() } finally { System.out = out }
		buffer.toString().trim()
	}

	void written(String id, String... parts) {
		// All whitespace is removed from the report, so expected fragments must be written without
		// whitespace, e.g. "<td>Browser</td><td>Chrome</td>".
		String html = new File(project.root, "Extent/$id/extentReportFile.html").text.replaceAll(/\s+/, "")
		parts.each { assertTrue(it, html.contains(it)) }
	}

	@Test
	void listenerHooksStoreAndPrintTheExecutionAndCaseIDs() {
		def listener = new NewTestListener(), id
		assertEquals(printed { id = listener.sampleBeforeSuite() }, id.toString())
		// The ID is compared to the current epoch second, with a tolerance of one.
		assertEquals(System.currentTimeMillis().intdiv(1000), id, 1)
		assertEquals(id, GlobalVariable.ExecutionID)
		assertEquals("[user:ann]", printed { listener.sampleBeforeTestCase(new TestCaseContext(testCaseId: "Case1", testCaseVariables: [user: "ann"])) })
		assertEquals("Case1", GlobalVariable.CurrentID)
	}

	@Test
	void tearDownTestWritesTheConfiguredReportWithTheBrowser() {
		def report = keywords.setupExtentReport("Case")
		keywords.tearDownTest(driver, report, keywords.startExtentTest("Ended", "about", report))
		written("Case", "<title>ExtentReport</title>", "test-name'>Ended", "unknown'>unknown", "about", "<td>Browser</td><td>Chrome</td>", "<td>BrowserVersion</td><td>" + driver.capabilities.version)
	}

	@Test
	void suiteTeardownWritesAndASecondSetupKeepsTheEarlierTest() {
		def report = keywords.setupExtentReport("Again")
		keywords.tearDownTest(driver, report, keywords.startExtentTest("First", "", report))
		// This reuses the "Again" ID, and the check below requires the earlier "First" test to
		// survive.
		report = keywords.setupExtentReport("Again")
		keywords.tearDownSuiteReport(report, keywords.startExtentTest("Second", "", report))
		written("Again", "test-name'>First", "test-name'>Second")
	}

	@Test(expected = ClassCastException)
	void tearDownTestNeedsARemoteWebDriver() {
		def report = keywords.setupExtentReport("Local")
		// A closure coerced to WebDriver is a plain proxy rather than a RemoteWebDriver, which the
		// test expects to end in a ClassCastException.
		keywords.tearDownTest({ -> } as WebDriver, report, keywords.startExtentTest("Local", "", report))
	}

	@Test
	void screenshotIsAPngUnderTheSuiteFolder() {
		String path = keywords.getScreeshot(driver, "Run1", "Shot")
		assertEquals(project.root.path + "/Extent/Run1/Screenshot/Shot.png", path)
		// Bytes 1 to 3 of a PNG file's signature spell "PNG".
		assertEquals("PNG", new String(new File(path).bytes, 1, 3))
	}
}
