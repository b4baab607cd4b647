package net.lannonia.for_;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Shown in place of the game after a fatal error: the message and the stack trace, read-only.
 */
public class ErrorPanel extends Panel {
    public ErrorPanel(ErrorReport report) {
        this.setBackground(new Color(0x2E3444));
        this.setLayout(new BorderLayout());
        StringWriter trace = new StringWriter();
        if (report.cause != null) {
            report.cause.printStackTrace(new PrintWriter(trace));
        }
        TextArea text = new TextArea(report.message + "\n\n" + trace, 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
        text.setFont(new Font("Monospaced", Font.PLAIN, 12));
        text.setEditable(false);
        this.add(text, BorderLayout.CENTER);
    }
}
