/*
 * Empty ScreenHandler subclass; every behavior comes from the inherited base class.
 */
package net.ui;

public class PlaceholderScreen extends ScreenHandler {

}
