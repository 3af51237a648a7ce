// Katalon Studio stand-in: the project's global variables.
package internal

class GlobalVariable {
	static Object ExecutionID
	static Object CurrentID
}
