/*
 * Before a suite runs, stores the current time in whole seconds as the execution ID; before each
 * test case, records the test case ID and prints that case's variables.
 */
import com.kms.katalon.core.annotation.BeforeTestCase
import com.kms.katalon.core.annotation.BeforeTestSuite
import com.kms.katalon.core.context.TestCaseContext

import internal.GlobalVariable

class NewTestListener {

	@BeforeTestSuite
	def sampleBeforeSuite() {
		long ts = System.currentTimeMillis()/1000
		println ts
		GlobalVariable.ExecutionID=ts
		return ts

	}

	@BeforeTestCase
	def sampleBeforeTestCase(TestCaseContext testCaseContext) {
		GlobalVariable.CurrentID=testCaseContext.getTestCaseId()
		println(testCaseContext.getTestCaseVariables())
	}
}
