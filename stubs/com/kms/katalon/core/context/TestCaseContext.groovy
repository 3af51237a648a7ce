// Katalon Studio stand-in: the context the host hands to @BeforeTestCase hooks.
package com.kms.katalon.core.context

class TestCaseContext {
	String testCaseId
	Map testCaseVariables
}
