/*
 * Holds the total record count shared by the manual lock programs and their checker.
 */
package bin.manual.lock;

public class ConcurrentCommon {

	public static int COUNT = 4000;

}
