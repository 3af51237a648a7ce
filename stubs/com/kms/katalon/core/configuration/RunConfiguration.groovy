// Katalon Studio stand-in: the project folder is the katalon.projectDir property, else the working folder.
package com.kms.katalon.core.configuration

class RunConfiguration {
	static String getProjectDir() {
		System.getProperty("katalon.projectDir", System.getProperty("user.dir"))
	}
}
