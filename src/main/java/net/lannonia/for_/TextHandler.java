package net.lannonia.for_;

/**
 * Handler for processed text, implemented by the target that receives it.
 */
public interface TextHandler {

	/**
	 * Processes the text string
	 * @param text to process
	 */
	 public void acceptText(String text);
	 
	 /**
	  * Processes a name string
	  * @param player the name to process
	  */
	 public void acceptName(String player);
	 
	 /**
	  * Processes a text code
	  * @param code the text code to apply
	  */
	 public void acceptCode(int code);
}
