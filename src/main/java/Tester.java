/**
 * This is the class that has main(), the entry point of the program. Nothing happens in this file.
 * The Frame class is instantiated and the programs starts. 
 */
public class Tester
{
	public static void main(String[] args) throws InterruptedException
	{
		try
		{
			// Any exception from building the Frame is caught here and its stack trace printed.
			new Frame();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}
}
