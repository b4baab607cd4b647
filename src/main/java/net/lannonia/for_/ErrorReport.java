/*
 * Pairs a message with the throwable behind it; both are set once.
 */
package net.lannonia.for_;

public class ErrorReport
{
  public final String message;
  public final Throwable cause;

  public ErrorReport(String message, Throwable cause) {
    this.message = message;
    this.cause = cause;
  }
}
