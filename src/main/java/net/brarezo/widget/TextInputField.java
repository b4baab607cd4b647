/*
 * An editable text field widget that stores its text as a list of lines plus a cursor state (line,
 * column, first visible line and horizontal scroll). keyTyped turns key presses into cursor moves,
 * deletions or insertions. Insertions pass through tryInsert, which checks a length cap, an
 * optional regex, a character filter and, when limited by size, whether the re-wrapped text still
 * fits. setTextInternal rebuilds the lines either by word wrapping or by splitting at newlines,
 * while getCursorIndex and setCursorPosition convert between flat text indexes and line/column
 * pairs. Every cursor change ends in updateScroll, which keeps the cursor in view and restarts the
 * blink that update toggles.
 */
package net.brarezo.widget;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import net.garrobex.font.FontRenderer2;
import net.lannonia.for_.CharFilter;
import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class TextInputField extends Button implements ClipboardOwner{
	
	/**
	 * Pixel width left for text after padding on both sides; for example, width 100 gives 90. init
	 * and setWidth keep it in step with the width.
	 */
	private int maxTextWidth = 0;
	/**
	 * Number of 10-pixel rows that fit in the height; for example, height 35 gives 3. It bounds
	 * drawing in render, scrolling in updateScroll and growth in tryInsert.
	 */
	private int maxVisibleLines = 0;
	/**
	 * Shared position read and written by every cursor move, edit, scroll and draw; readExtra
	 * replaces the whole object.
	 */
	protected CursorState cursor;
	
	private boolean focused;
	private boolean backgroundEnabled;
	private boolean backgroundOnFail;
	private boolean textShadow;
	/**
	 * Set by matchesPattern and read by drawBackground, so a failed check changes the background
	 * until the next check passes.
	 */
	private boolean patternFailed;
	private int textColor;
	private int disabledTextColor;
	private int backgroundColor;
	private int frameColor;
	protected FontRenderer2 fontRenderer;
	/**
	 * Regex that the whole text must match; the empty string turns the check off.
	 */
	private String allowedPattern;
	/**
	 * Chooses between word-wrapped text bounded by maxVisibleLines and newline-split text. It also
	 * picks the deletion path, whether line breaks can be inserted, and whether render centres the
	 * text vertically.
	 */
	private boolean limitBySize;
	
	/**
	 * In newline-split mode a line's newline flag stands for a '\n' that counts as one character
	 * in flat indexes; wrapped lines all carry false, so the flat text is just their
	 * concatenation.
	 */
	private LinkedList<Line> lines;
	/**
	 * Key codes that insert a line break when CharFilter yields no character for them.
	 */
	private Set<Integer> newlineKeys;
	/**
	 * Optional prefix drawn before the text; its width shifts the text right and shrinks
	 * getMaxLineWidth. Null means no prefix.
	 */
	private Line label;
	
	private final int padding = 5;
	
	/**
	 * When set, Return hands it the text and then clears the field.
	 */
	public TextListener enterListener = null;
	public TextListener textListener = null;
	
	/**
	 * Counts update calls between cursor blink toggles.
	 */
	private int blinkCounter = 0;
	private boolean cursorVisible = true;
	
	//------------------------------------------------------------
	
	private void init(int id, int x, int y, int width, int height, FontRenderer2 fontRenderer,
						String text, boolean withBackground) {
		// The cursor, the lines and the font renderer must exist before setTextInternal and
		// setCursorPosition run below, since both measure and index the lines.
		cursor = new CursorState();
		lines = new LinkedList<Line>();
		
		this.fontRenderer = fontRenderer;
		newlineKeys = new HashSet<Integer>();
		maxTextWidth = width - 2 * padding;
		maxVisibleLines = height / 10;
		this.width = width;
		this.height = height;
		posX = x;
		posY = y;
		enabled = true;
		focused = false;
		backgroundEnabled = withBackground;
		// The shadow style and the failure background both follow the withBackground flag at
		// construction.
		textShadow = withBackground;
		backgroundOnFail = withBackground;
		textColor = 14737632;
		disabledTextColor = 0;
		backgroundColor = 0x80000000;
		frameColor = 0x80FF0000;
		allowedPattern = "";
		patternFailed = false;
		limitBySize = true;
		
		resetBlink();
		
		label = null;
		
		// Null or empty text leaves one empty line. Other text is placed with the cursor after its
		// last character.
		if (text == null || text.length() <= 0) {
			setTextInternal("");
		} else {
			setTextInternal(text);
			setCursorPosition(text.length());
		}
	}
	
	//------------------------------------------------------------
	
	public TextInputField(int id, int x, int y, int width, int height,
							FontRenderer2 fontRenderer, String text, boolean withBackground) {
		super(id, x, y, width, height, "");
		init(id, x, y, width, height, fontRenderer, text, withBackground);
	}
	
	//------------------------------------------------------------
	
	public TextInputField(int id, int x, int y, int width, int height,
							FontRenderer2 fontRenderer, String text) {
		super(id, x, y, width, height, "");
		init(id, x, y, width, height, fontRenderer, text, true);
	}

	//------------------------------------------------------------
	
	public TextInputField(int id, int x, int y, int width, int height,
							FontRenderer2 fontRenderer) {
		super(id, x, y, width, height, "");
		init(id, x, y, width, height, fontRenderer, null, true);
	}

	//------------------------------------------------------------
	
	public TextInputField(int id, int x, int y, int width, FontRenderer2 fontRenderer) {
		// A height of 10 gives maxVisibleLines of 1, a single-row field.
		super(id, x, y, width, 10, "");
		init(id, x, y, width, 10, fontRenderer, null, true);
	}
	
	//------------------------------------------------------------
	
	public void setBackgroundEnabled(boolean z) {
		backgroundEnabled = z;
	}
	
	//------------------------------------------------------------
	
	public void setBackgroundOnFail(boolean r) {
		backgroundOnFail = r;
	}
	
	//------------------------------------------------------------
	
	public void setTextShadow(boolean z) {
		textShadow = z;
	}

	//------------------------------------------------------------
	
	private boolean matchesPattern(String text) {
		// Clearing the flag first lets a passing check remove an earlier failure background.
		patternFailed = false;
		
		if (allowedPattern.isEmpty()) {
			return true;
		} else {
			// Pattern.matches needs the whole string to match; for example, "[0-9]*" rejects
			// "12a".
			if (Pattern.matches(allowedPattern, text)) {
				return true;
			} else {
				patternFailed = true;
				return false;
			}
		}
	}
	
	//------------------------------------------------------------
	
	public int computeHeight() {
		resetBlink();
		
		// Ten pixels per line with a minimum of one row; for example, 3 lines give 30. setHeight
		// then recomputes maxVisibleLines.
		int height = 10 * lines.size();
		if (height < 10) {
			height = 10;
		}
		setHeight(height);
		return height;
	}
	
	//------------------------------------------------------------
	
	@Override
	public void setHeight(int height) {
		this.height = height;
		// Integer division drops partial rows; the scroll window is adjusted only at the next
		// updateScroll.
		maxVisibleLines = height / 10;
	}
	
	/**
	 * Recomputes the text width from the new width, keeping padding on both sides.
	 */
	@Override
	public void setWidth(int width) {
		this.width = width;
		maxTextWidth = width - padding * 2;
		resetBlink();
	}
	
	//------------------------------------------------------------

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof TextInputField) {
			// Two fields are equal when their hashes, built only from id and tag, are equal.
			return obj.hashCode() == hashCode();
		} else {
			return false;
		}
	}

	//------------------------------------------------------------

	@Override
	public int hashCode() {
		// For example, id 3 and a null tag give 17*7+3 = 122, then 17*122 = 2074.
		int hash = 7;
		hash = 17 * hash + id;
		hash = 17 * hash + (tag != null ? tag.hashCode() : 0);
		return hash;
	}

	//------------------------------------------------------------
	
	public void onFocusLost() {
		// Keyboard repeat is a global LWJGL setting, so it is switched on only while a field is
		// focused.
		Keyboard.enableRepeatEvents(false);
		focused = false;
	}

	//------------------------------------------------------------
	
	public void onFocusGained() {
		Keyboard.enableRepeatEvents(true);
		focused = true;
	}
	
	//------------------------------------------------------------
	
	@Override
	public String toString() {
		return getTextBuilder().toString();
	}
	
	//------------------------------------------------------------
	
	public StringBuilder getTextBuilder() {
		StringBuilder b = new StringBuilder();
		// Each line flagged newline is followed by '\n', giving the flat text that getCursorIndex,
		// setCursorPosition and the delete methods count against. A new builder is returned, so
		// callers may append to it without touching the lines.
		for (Line l2 : lines) {
			b.append(l2.text);
			if (l2.newline) {
				b.append("\n");
			}
		}
		return b;
	}
	
	//------------------------------------------------------------
	
	@Override
	public String getText() {
		return toString();
	}
	
	//------------------------------------------------------------
	
	@Override
	public void setLabel(String label) {
		// Replaces the field's text and puts the cursor at its end; the drawn prefix is set
		// through setLabelText instead.
		replaceText(label);
	}
	
	//------------------------------------------------------------
	
	@Override
	public Button pickOnPress(Minecraft mc, int x, int y) {
		// A hit maps y to a line and x to a column. When the row lies below the last line,
		// findCharIndex gives -1 and the cursor stays put, but the field is still returned as
		// picked.
		boolean flag = visible && enabled && contains(x, y);

		if (flag) {
			int lineNumber = getLineFromY(y);
			int charIndex = findCharIndex(x, lineNumber);
			if (charIndex != -1) {
				cursor.lineIndex = lineNumber;
				cursor.charIndex = charIndex;
				updateScroll();
			}
		}

		return flag ? this : null;
	}
	
	//------------------------------------------------------------
	
	public void setTextColor(int color) {
		textColor = color;
	}
	
	//------------------------------------------------------------
	
	public void setDisabledTextColor(int color) {
		disabledTextColor = color;
	}
	
	//------------------------------------------------------------
	
	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}
	
	//------------------------------------------------------------
	
	public void setFrameColor(int color) {
		frameColor = color;
	}

	//------------------------------------------------------------
	
	protected void drawBackground(int mouseX, int mouseY) {
		// The failure colour takes precedence over the normal background.
		if (backgroundOnFail && patternFailed) {
			drawRect(posX, posY, posX + width, posY + height, frameColor);
		} else if (backgroundEnabled) {
			drawRect(posX, posY, posX + width, posY + height, backgroundColor);
		}
	}
	
	//------------------------------------------------------------
	
	@Override
	public void render(Minecraft mc, int mouseX, int mouseY) {
		if (!visible) {
			return;
		}
		
		// The matrix is saved because the horizontal scroll is applied as a translation below and
		// must not leak to later drawing.
		GL11.glPushMatrix();
		
		drawBackground(mouseX, mouseY);
		
		// A dark fade at the top shows that lines are scrolled out above.
		if (cursor.firstVisibleLine > 0) {
			drawGradientRect(posX, posY, posX + width, posY + 5, -1442840576, 0);
		}
		
		// A bottom fade appears when the remaining lines need more rows than the height; for
		// example, 5 lines, first visible 1 and height 30 give 40 > 30.
		if (((lines.size() - cursor.firstVisibleLine) * 10) > height) {
			drawGradientRect(posX, posY + height - 5, posX + width, posY + height, 0, -1442840576);
		}
		
		// A thin bar on the left shows that the text is scrolled horizontally.
		if (cursor.scrollOffset > 0) {
			drawRect(posX, posY, posX + 3, posY + height, 0x40000000);
		}
		
		// A bar on the right appears when the cursor line still runs past the visible width after
		// the scroll.
		if (lines.size() > cursor.lineIndex) {
			if ((getStringWidth(lines.get(cursor.lineIndex).text) - cursor.scrollOffset) > getMaxLineWidth()) {
				drawRect(posX + width - 3, posY, posX + width, posY + height, 0x40000000);
			}
		}
		
		// When limited by size, the first row is centred vertically using the font height;
		// otherwise rows start at the top edge.
		int stringY = posY + (limitBySize ? (height - fontRenderer.getFontHeight()) / 2 : 0);
		int labelOffset = 0;
		if (label != null) {
			labelOffset += label.width;
			int color = label.color;
			// Integer.MAX_VALUE, set by setLabelText, means the label follows the same colour
			// choice as the text.
			if (color == Integer.MAX_VALUE) {
				color = textShadow ? textColor : disabledTextColor;
			}
			if (textShadow) {
				fontRenderer.drawString(label.text, posX + padding, stringY, color);
			} else {
				fontRenderer.drawStringNoShadow(label.text, posX + padding, stringY, color);
			}
		}
		// With no lines, only the cursor mark is drawn, placed after the label.
		if (lines.size() < 1) {
			if (cursorVisible && focused) {
				if (textShadow) {
					fontRenderer.drawString("|", posX + padding + labelOffset, stringY, textColor);
				} else {
					fontRenderer.drawStringNoShadow("|", posX + padding + labelOffset, stringY, disabledTextColor);
				}
			}
		} else {
			// The label and background are already drawn, so only the lines and cursor are shifted
			// left by the scroll offset.
			GL11.glTranslatef(-cursor.scrollOffset, 0, 0);
			
			// Lines above firstVisibleLine are skipped, and drawing stops once maxVisibleLines
			// rows are filled.
			for (int i = 0; i < lines.size(); ++i) {
				if (i >= cursor.firstVisibleLine) {
					if (i >= cursor.firstVisibleLine + maxVisibleLines) {
						break;
					}
					
					String line = lines.get(i).text;
					int cursorChar = -1;
					if (cursorVisible && focused && cursor.lineIndex == i) {
						// The column is clamped to the line length, so a stale charIndex still
						// draws at the line end.
						cursorChar = cursor.charIndex < line.length() ? cursor.charIndex : line.length();
					}
					
					if (textShadow) {
						fontRenderer.drawString(formatText(line), posX + padding + labelOffset, stringY, textColor);
						
						if (cursorChar >= 0) {
							// The cursor's x position is the width of the raw text before it, not
							// of the formatted text.
							int widthToCursor = getStringWidth(line.substring(0, cursorChar));
							fontRenderer.drawString("|", posX + padding + labelOffset + widthToCursor, stringY, textColor);
						}
					} else {
						fontRenderer.drawStringNoShadow(formatText(line), posX + padding + labelOffset, stringY, disabledTextColor);
						
						if (cursorChar >= 0) {
							int widthToCursor = getStringWidth(line.substring(0, cursorChar));
							fontRenderer.drawStringNoShadow("|", posX + padding + labelOffset + widthToCursor, stringY, disabledTextColor);
						}
					}
					
					// Rows sit 10 pixels apart, matching getLineFromY and computeHeight.
					stringY += 10;
				}
			}
		}
		
		GL11.glPopMatrix();
	}
	
	//------------------------------------------------------------
	
	protected String formatText(String text) {
		// Hook for subclasses to change how a line is drawn; widths and cursor positions are still
		// measured on the raw text.
		return text;
	}

	//------------------------------------------------------------
	
	protected int getMaxLineWidth() {
		// For example, maxTextWidth 90 and a label width of 22 leave 68 pixels per line.
		int width = maxTextWidth;
		if (label != null) {
			width -= label.width;
		}
		return width;
	}
	
	//------------------------------------------------------------
	
	protected boolean setTextInternal(String text) {
		// Rebuilds every line from flat text and leaves the cursor fields alone, so callers
		// reposition the cursor afterwards. It always returns true.
		final int maxWidth = getMaxLineWidth();
		
		if (limitBySize) {
			wrapText(text, maxWidth);
		} else {
			lines.clear();
			
			if (text.length() < 1) {
				lines.addLast(new Line("", false));
				return true;
			}
			
			int index = 0;
			// Each '\n' closes a line flagged newline. For example, "ab\ncd" becomes "ab"
			// (newline) and "cd", while "ab\n" ends with an empty line so the cursor can sit after
			// the break.
			for (int newlineIndex = 0; (newlineIndex = text.indexOf("\n", index)) != -1; index = newlineIndex + 1) {
				lines.addLast(new Line(text.substring(index, newlineIndex), true));
			}
			
			if (index < text.length()) {
				String str = text.substring(index);
				lines.addLast(new Line(str, false));
			} else {
				lines.addLast(new Line("", false));
			}
		}
		
		return true;
	}
	
	//------------------------------------------------------------
	
	private void wrapText(String text, int maxWidth) {
		lines.clear();
		
		if (text.length() < 1) {
			lines.add(new Line("", false));
			return;
		}
		
		List<String> rawLines = new ArrayList<String>();
		List<String> wrappedLines = new ArrayList<String>();
		
		int index = 0;
		
		// split into words, each keeping its trailing space
		for (int newlineIndex = 0; (newlineIndex = text.indexOf(" ", index)) != -1; index = newlineIndex + 1) {
			rawLines.add(text.substring(index, newlineIndex + 1));
		}
		
		// The last word has no trailing space and is added as it is.
		if (index < text.length()) {
			rawLines.add(text.substring(index));
		}
		
		String lineStr = "";
		for (String line : rawLines) {
			int lineWidth = getStringWidth(line);
			// Greedy fill: a word joins the current line while the combined width stays within
			// maxWidth; otherwise the line is closed and the word starts a new one.
			if (getStringWidth(lineStr) + lineWidth <= maxWidth) {
				lineStr += line;
			} else {
				// The partly filled line is flushed first, so pieces of a long word start on their
				// own lines.
				if (lineStr.length() > 0) {
					wrappedLines.add(lineStr);
					lineStr = "";
				}
				
				int partIndex = 0;
				
				// a word wider than a line is broken into pieces
				while (lineWidth > maxWidth) {
					String subLine = line.substring(partIndex);
					// Except near the end of the word, the piece ends right after the last
					// character that fits. For example, with 6-pixel characters and maxWidth 20,
					// pieces are 3 characters long.
					int sliceIndex = partIndex + findWrapIndex(subLine, maxWidth);
					if (sliceIndex + 1 >= line.length()) {
						sliceIndex = partIndex + findWrapIndex(subLine, maxWidth);
					} else {
						sliceIndex = partIndex + findWrapIndex(subLine, maxWidth) + 1;
					}
					String part = line.substring(partIndex, sliceIndex);
					wrappedLines.add(part);
					// The remaining width is tracked by subtracting each piece, and the loop ends
					// once the rest fits on one line.
					lineWidth -= getStringWidth(part);
					partIndex = sliceIndex;
				}
				
				// The rest of the broken word starts the next line so later words can join it.
				if (lineWidth > 0) {
					lineStr = lineStr + line.substring(partIndex);
				}
			}
		}
		
		if (lineStr.length() > 0) {
			wrappedLines.add(lineStr);
		}
		
		// Wrapped lines never carry the newline flag, so wrapping adds no characters to the flat
		// text.
		for (String line : wrappedLines) {
			lines.addLast(new Line(line, false));
		}
	}
	
	//------------------------------------------------------------
	
	public void keyTyped(char chr, int key) {
		// A disabled field ignores keys and notifies no listener.
		if (!enabled) {
			return;
		}
		
		// After submitting and clearing, the Return key still goes through the switch below like
		// any other key.
		if (key == Keyboard.KEY_RETURN && enterListener != null) {
			enterListener.onTextChanged(getText());
			replaceText("");
		}
		
		switch (key) {
		case Keyboard.KEY_LEFT:
			moveCursorLeft();
			break;
		case Keyboard.KEY_RIGHT:
			moveCursorRight();
			break;
		case Keyboard.KEY_UP:
			moveCursorUp();
			break;
		case Keyboard.KEY_DOWN:
			moveCursorDown();
			break;
		case Keyboard.KEY_HOME:
			moveCursorToStart();
			break;
		case Keyboard.KEY_END:
			moveCursorToEnd();
			break;
		case Keyboard.KEY_BACK:
			deletePrevious();
			break;
		case Keyboard.KEY_DELETE:
			deleteNext();
			break;
		default:
			// CharFilter gives the character to insert or 0. Only keys with no character are
			// checked against the line-break keys.
			char c = CharFilter.filter(chr, key);
			if (c != 0) {
				tryInsert(String.valueOf(c));
				resetBlink();
			} else if (newlineKeys.contains(key)) {
				tryInsertEmpty();
			}
			break;
		}
		
		// Called after every key the field handles, whether or not the text changed.
		if (textListener != null) {
			textListener.onTextChanged(getText());
		}
	}
	
	//------------------------------------------------------------
	
	private void moveCursorUp() {
		// The column is kept but clamped to a shorter line; for example, column 8 on a 5-character
		// line becomes 5.
		if (cursor.lineIndex > 0) {
			cursor.lineIndex--;
			
			Line line = lines.get(cursor.lineIndex);
			if (cursor.charIndex > line.text.length()) {
				cursor.charIndex = line.text.length();
			}
			
			updateScroll();
		}
	}
	
	//------------------------------------------------------------
	
	private void moveCursorDown() {
		// Same clamping as moving up; nothing happens on the last line.
		if (cursor.lineIndex < lines.size() - 1) {
			cursor.lineIndex++;
			
			Line line = lines.get(cursor.lineIndex);
			if (cursor.charIndex > line.text.length()) {
				cursor.charIndex = line.text.length();
			}
			
			updateScroll();
		}
	}
	
	//------------------------------------------------------------
	
	private void moveCursorLeft() {
		// At column 0 the cursor moves to the end of the previous line instead.
		if (cursor.charIndex > 0) {
			cursor.charIndex--;
			
			if (cursor.charIndex > 0) {
				String slice = lines.get(cursor.lineIndex).text;
				slice = slice.substring(cursor.charIndex - 1, cursor.charIndex);
				// A section sign just before the new position makes the cursor take one more
				// step. A high surrogate there means the cursor sits inside a surrogate pair, so
				// it takes one more step to land before the pair.
				if (slice.equals("\u00a7")) {
					moveCursorLeft();
				} else if (slice.equals("\uD83D")) {
					moveCursorLeft();
				}
			}
			
			updateScroll();
		} else if (cursor.lineIndex > 0) {
			if (cursor.lineIndex - 1 < lines.size()) {
				cursor.lineIndex--;
				cursor.charIndex = lines.get(cursor.lineIndex).text.length();
				updateScroll();
			}
		}
	}
	
	//------------------------------------------------------------
	
	private void moveCursorRight() {
		// At a line end the cursor moves to the start of the next line; at the end of the last
		// line nothing happens.
		if (cursor.lineIndex < lines.size()) {
			Line line = lines.get(cursor.lineIndex);
			
			if (cursor.charIndex < line.text.length()) {
				cursor.charIndex++;
				
				// After stepping past a section sign the cursor takes one more step; after a high
				// surrogate it takes one more, past the low surrogate. This only happens while the
				// cursor is still short of the line end.
				if (cursor.charIndex < line.text.length()) {
					String slice = line.text.substring(cursor.charIndex - 1, cursor.charIndex);
					if (slice.equals("\u00a7")) {
						moveCursorRight();
					} else if (slice.equals("\uD83D")) {
						moveCursorRight();
					}
				}
				
				updateScroll();
			} else if (cursor.lineIndex + 1 < lines.size()) {
				cursor.lineIndex++;
				cursor.charIndex = 0;
				updateScroll();
			}
		}
	}
	
	//------------------------------------------------------------
	
	private void moveCursorToStart() {
		// Only the current line is affected, and the scroll is updated only if the cursor actually
		// moved.
		if (cursor.charIndex > 0) {
			cursor.charIndex = 0;
			updateScroll();
		}
	}
	
	//------------------------------------------------------------
	
	private void moveCursorToEnd() {
		if (cursor.lineIndex < lines.size()) {
			Line line = lines.get(cursor.lineIndex);
			if (cursor.charIndex < line.text.length()) {
				cursor.charIndex = line.text.length();
				updateScroll();
			}
		}
	}
	
	//------------------------------------------------------------
	
	private void resetBlink() {
		// Called after edits and moves so the cursor shows at once.
		cursorVisible = true;
		blinkCounter = 0;
	}
	
	//------------------------------------------------------------
	
	@Override
	public void update() {
		// The counter climbs from 0 to 6 over six calls, and the seventh call toggles the cursor.
		if (blinkCounter > 5) {
			cursorVisible = !cursorVisible;
			blinkCounter = 0;
		} else {
			blinkCounter++;
		}
	}
	
	//------------------------------------------------------------
	
	private int getLineFromY(int y) {
		return (y - posY) / 10 + cursor.firstVisibleLine;
	}
	
	//------------------------------------------------------------
	
	private int findCharIndex(int x, int lineIndex) {
		// Characters are counted while their midpoint lies left of the click, measured after the
		// label and scroll offset. For example, with 6-pixel characters and a click 14 pixels into
		// the text, midpoints at 3 and 9 count and 15 does not, giving 2.
		int labelOffset = (label == null ? 0 : label.width);
		int widthOffset = labelOffset - cursor.scrollOffset;
		
		if (lines.size() > lineIndex) {
			Line line = lines.get(lineIndex);
			StringBuilder slice = new StringBuilder();
			String lineStr = line.text;
			int charIndex = 0;
			for (char chr : lineStr.toCharArray()) {
				slice.append(chr);
				int halfCharWidth = (getStringWidth(String.valueOf(chr)) / 2);
				if (getStringWidth(slice.toString()) + widthOffset - halfCharWidth < x - posX - padding) {
					++charIndex;
				} else {
					break;
				}
			}
			
			// A column just after a high surrogate is moved back one, so the cursor never splits a
			// pair.
			if (charIndex > 0 && lineStr.startsWith("\uD83D", charIndex - 1)) {
				--charIndex;
			}
			
			return charIndex;
		} else {
			return -1;
		}
	}
	
	//------------------------------------------------------------
	
	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) { }
	
	//------------------------------------------------------------
	
	public void copyToClipboard(String text) {
		// The field registers itself as the clipboard owner, which ClipboardOwner requires;
		// lostOwnership does nothing.
		StringSelection selection = new StringSelection(text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, this);
	}
	
	//------------------------------------------------------------
	
	public String getClipboardText() {
		// Returns an empty string when the clipboard holds no text or reading it fails; failures
		// are only printed.
		String text = "";
		
		Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable contents = cb.getContents(null);
		boolean hasText = contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
			
		if (hasText) {
			try {
				text = (String)contents.getTransferData(DataFlavor.stringFlavor);
			} catch (UnsupportedFlavorException ex) {
				System.out.println(ex);
				ex.printStackTrace();
			} catch (IOException ex) {
				System.out.println(ex);
				ex.printStackTrace();
			}
		}
		
		return text;
	}
	
	//------------------------------------------------------------
	
	private int getTextLength() {
		// Each newline flag counts as one character, so the result equals the length of
		// getTextBuilder.
		int textLength = 0;
		
		for (Line line : lines) {
			textLength += line.text.length();
			if (line.newline) {
				++textLength;
			}
		}
		
		return textLength;
	}
	
	//------------------------------------------------------------

	private boolean tryInsert(String text) {
		// Typing stops once the text exceeds 20000 characters.
		if (getTextLength() > 20000) {
			return false;
		}
		
		// The pattern is tested on the text with the insertion appended at the end, not at the
		// cursor.
		if (!matchesPattern(getTextBuilder().append(text).toString())) {
			return false;
		}
		
		if (limitBySize) {
			// In limited mode, input is refused when rows already overflow, or when all rows are
			// used and the last row cannot take the new text.
			if (lines.size() > maxVisibleLines) {
				return false;
			}
			
			if (lines.size() == maxVisibleLines) {
				if (getStringWidth(lines.get(maxVisibleLines - 1).text + text) > getMaxLineWidth()) {
					return false;
				}
			}
			
			if (!CharFilter.accepts(text)) {
				return false;
			}
			
			// The text is inserted into the current line and the whole text is re-wrapped. If the
			// wrap needs more rows than fit, the saved text and flat cursor index are restored.
			int index = getCursorIndex();
			String oldText = getText();
			if (!insertText(text)) {
				return false;
			}
			setTextInternal(getText());
			if (lines.size() > maxVisibleLines) {
				setTextInternal(oldText);
				setCursorPosition(index);
				return false;
			}
			// The cursor is placed by flat index because re-wrapping may have moved the inserted
			// text onto another line.
			setCursorPosition(index + text.length());
		} else {
			if (!CharFilter.accepts(text)) {
				return false;
			}
			
			// In unlimited mode the text goes straight into the current line with no wrapping, and
			// the result is ignored.
			insertText(text);
		}
		
		return true;
	}
	
	//------------------------------------------------------------
	
	private int getStringWidth(String text) {
		return fontRenderer.getStringWidth(text);
	}
	
	//------------------------------------------------------------
	
	private int findWrapIndex(String text, int maxWidth) {
		// Returns the index of the last character that fits, the full length when everything fits,
		// 0 when maxWidth is below 1, and -1 when even the first character is too wide.
		if (maxWidth < 1) {
			return 0;
		}
		
		StringBuilder slice = new StringBuilder();
		int charIndex = 0;
		
		for (char chr : text.toCharArray()) {
			slice.append(chr);
			if (getStringWidth(slice.toString()) > maxWidth) {
				return charIndex - 1;
			}
			charIndex++;
		}
		
		return charIndex;
	}

	//------------------------------------------------------------

	/** With limited on, the text is kept within the field's size. */
	public void setLimited(boolean limited) {
		this.limitBySize = limited;
	}

	//------------------------------------------------------------
	
	public void setEnabled2(boolean b) {
		// Changes visibility, not the enabled flag.
		visible = b;
	}

	//------------------------------------------------------------
	
	public void replaceText(String text) {
		// setTextInternal keeps the flat length equal to the text length, so the cursor lands at
		// its end.
		setTextInternal(text);
		setCursorPosition(text.length());
	}

	//------------------------------------------------------------
	
	public void appendIfFits(String text) {
		// The width test covers the whole flat text plus the new text. The cursor is re-resolved
		// from its own flat index, and the text is inserted at the cursor.
		if (fontRenderer.getStringWidth(getTextBuilder() + text) < getMaxLineWidth()) {
			setCursorPosition(getCursorIndex());
			insertText(text);
		}
	}

	//------------------------------------------------------------
	
	public void appendText(String text) {
		setCursorPosition(getCursorIndex());
		insertText(text);
	}

	//------------------------------------------------------------
	
	public boolean insertAt(String text, int index) {
		// The index is flat. Out of range, setCursorPosition leaves the cursor where it was, and
		// the text is inserted there.
		try {
			setCursorPosition(index);
			return insertText(text);
		} catch (StringIndexOutOfBoundsException ex) {
			return false;
		}
	}

	//------------------------------------------------------------
	
	public boolean tryAppend(String text) {
		if (fontRenderer.getStringWidth(getTextBuilder() + text) < getMaxLineWidth()) {
			return insertText(text);
		} else {
			return false;
		}
	}
	
	//------------------------------------------------------------

	public boolean insertText(String text) {
		// Inserts at the cursor in the current line without wrapping, pattern or size checks;
		// callers that need them re-wrap afterwards.
		try {
			if (lines.size() <= cursor.lineIndex) {
				return false;
			}
			
			Line line = lines.get(cursor.lineIndex);
			
			// An exact "\n" splits the line. The part before the cursor becomes a new
			// newline-flagged line above, and the cursor moves to column 0 of the rest; for
			// example, "abcd" at column 2 becomes "ab" and "cd".
			if (text.compareTo("\n") == 0) {
				String firstPart = "";
				if (cursor.charIndex != 0) {
					firstPart = line.text.substring(0, cursor.charIndex);
					line.setText(line.text.substring(cursor.charIndex));
				}
				lines.add(cursor.lineIndex, new Line(firstPart, true));
				++cursor.lineIndex;
				cursor.charIndex = 0;
				updateScroll();
			} else {
				StringBuilder builder = new StringBuilder(line.text);
				builder.insert(cursor.charIndex, text);
				line.setText(builder.toString());
				cursor.charIndex += text.length();
				updateScroll();
			}
			
			return true;
		} catch (StringIndexOutOfBoundsException ex) {
			return false;
		}
	}
	
	//------------------------------------------------------------
	
	public boolean deleteRange(int firstIndex, int lastIndex) {
		// Deletes the flat range from firstIndex inclusive to lastIndex exclusive, rebuilds the
		// lines and puts the cursor at firstIndex.
		try {
			StringBuilder newText = getTextBuilder();
			newText.delete(firstIndex, lastIndex);
			setTextInternal(newText.toString());
			setCursorPosition(firstIndex);
			return true;
		} catch (StringIndexOutOfBoundsException ex) {
			return false;
		}
	}
	
	//------------------------------------------------------------
	
	private boolean deleteCharAt(int index) {
		try {
			// All deletions happen on a copy of the flat text, so the lines change only after
			// every step succeeds; any index error returns false.
			StringBuilder newText = new StringBuilder(getTextBuilder());
			char c = newText.charAt(index);
			newText.deleteCharAt(index);
			
			// Removing a low surrogate also removes the high surrogate before it, moving the
			// cursor back. Removing a high surrogate also removes the low surrogate that now sits
			// at the index.
			if (index > 0 && newText.charAt(index - 1) == '\uD83D') {
				newText.deleteCharAt(index - 1);
				--index;
			} else if (c == '\uD83D') {
				newText.deleteCharAt(index);
			}
			
			setTextInternal(newText.toString());
			setCursorPosition(index);
			return true;
		} catch (StringIndexOutOfBoundsException ex) {
			return false;
		}
	}

	//------------------------------------------------------------

	public boolean deleteNext() {
		// In limited mode, deletion goes through the flat text so the result is re-wrapped.
		if (limitBySize) {
			return deleteCharAt(getCursorIndex());
		}
		
		if (lines.size() <= cursor.lineIndex) {
			return false;
		}
		
		Line line = lines.get(cursor.lineIndex);
		
		// At a line end, the next line is merged in and its newline flag is taken over; at the end
		// of the last line nothing happens.
		if (cursor.charIndex >= line.text.length()) {
			if (lines.size() <= cursor.lineIndex + 1) {
				return false;
			}
			
			Line line2 = lines.get(cursor.lineIndex + 1);
			line.setText(line.text + line2.text);
			line.newline = line2.newline;
			lines.remove(cursor.lineIndex + 1);
		} else {
			String slice = line.text.substring(cursor.charIndex, cursor.charIndex + 1);
			// A section sign or high surrogate is removed together with the character after it.
			if (slice.equals("\u00a7") || slice.equals("\uD83D")) {
				line.setText(line.text.substring(0, cursor.charIndex) + line.text.substring(cursor.charIndex + 2));
			} else {
				line.setText(line.text.substring(0, cursor.charIndex) + line.text.substring(cursor.charIndex + 1));
			}
		}
		
		updateScroll();
		return true;
	}

	//------------------------------------------------------------

	public boolean deletePrevious() {
		if (limitBySize) {
			// Backspace at flat index 0 asks for index -1, which deleteCharAt rejects with false.
			return deleteCharAt(getCursorIndex() - 1);
		}
		
		if (lines.size() <= cursor.lineIndex) {
			return false;
		}
		
		Line line = lines.get(cursor.lineIndex);
		
		// At column 0 the line is merged into the one above, and the cursor lands where the upper
		// line used to end.
		if (cursor.charIndex <= 0) {
			if (cursor.lineIndex <= 0 || lines.size() <= cursor.lineIndex - 1) {
				return false;
			}
			
			Line line2 = lines.get(cursor.lineIndex - 1);
			int newCharIndex = line2.text.length();
			line2.setText(line2.text + line.text);
			line2.newline = line.newline;
			
			lines.remove(cursor.lineIndex);
			--cursor.lineIndex;
			cursor.charIndex = newCharIndex;
		} else {
			line.setText(line.text.substring(0, cursor.charIndex - 1) + line.text.substring(cursor.charIndex));
			--cursor.charIndex;
			
			// If the character now before the cursor is a section sign or high surrogate, it is
			// removed too, so pairs and codes are deleted as one unit.
			if (cursor.charIndex > 0) {
				String slice = line.text.substring(cursor.charIndex - 1, cursor.charIndex);
				if (slice.equals("\u00a7")) {
					line.setText(line.text.substring(0, cursor.charIndex - 1) + line.text.substring(cursor.charIndex));
					--cursor.charIndex;
				} else if (slice.equals("\uD83D")) {
					line.setText(line.text.substring(0, cursor.charIndex - 1) + line.text.substring(cursor.charIndex));
					--cursor.charIndex;
				}
			}
		}
		
		updateScroll();
		return true;
	}

	//------------------------------------------------------------

	public void setAllowedPattern(String allowedPattern) {
		this.allowedPattern = allowedPattern;
	}

	//------------------------------------------------------------
	
	public void setPatternFailed(boolean patternFailed) {
		this.patternFailed = patternFailed;
	}

	//------------------------------------------------------------
	
	public int getCursorIndex() {
		if (lines.isEmpty()) {
			return 0;
		}
		
		int index = 0;
		
		for (int i = 0; i < cursor.lineIndex; ++i) {
			Line line = lines.get(i);
			index += line.text.length();
			if (line.newline) {
				++index;
			}
		}
		
		return index + cursor.charIndex;
	}

	//------------------------------------------------------------
	
	public void setCursorLine(int lineIndex) {
		cursor.scrollOffset = 0;
		cursor.firstVisibleLine = 0;
		
		if (lines.size() > lineIndex) {
			cursor.lineIndex = lineIndex;
			cursor.charIndex = 0;
		} else {
			cursor.lineIndex = 0;
			cursor.charIndex = 0;
		}
		
		updateScroll();
	}
	
	//------------------------------------------------------------
	
	public void setCursorPosition(int index) {
		int totalLength = 0;
		
		for (int i = 0; i < lines.size(); ++i) {
			Line line = lines.get(i);
			int lineEnd = totalLength + line.text.length();
			if (index >= totalLength && index <= lineEnd) {
				cursor.lineIndex = i;
				cursor.charIndex = index - totalLength;
				updateScroll();
				return;
			}
			totalLength = lineEnd + (line.newline ? 1 : 0);
		}
	}
	
	//------------------------------------------------------------
	
	private void updateScroll() {
		Line line = lines.get(cursor.lineIndex);
		
		if (cursor.firstVisibleLine > cursor.lineIndex) {
			cursor.firstVisibleLine = cursor.lineIndex;
		}
		while (cursor.firstVisibleLine + maxVisibleLines <= cursor.lineIndex) {
			++cursor.firstVisibleLine;
		}
		
		// If the cursor lies left of the scrolled view, the scroll snaps to the cursor's x
		// position.
		if (cursor.scrollOffset > fontRenderer.getStringWidth(line.text.substring(0, cursor.charIndex))) {
			cursor.scrollOffset = fontRenderer.getStringWidth(line.text.substring(0, cursor.charIndex));
			if (cursor.scrollOffset < 0) {
				cursor.scrollOffset = 0;
			}
		}
		
		// If the cursor lies right of the view, the scroll grows one pixel at a time; for example,
		// cursor x 120 with a line width of 68 ends at 52.
		while (cursor.scrollOffset + getMaxLineWidth() < fontRenderer.getStringWidth(line.text.substring(0, cursor.charIndex))) {
			++cursor.scrollOffset;
		}
		
		resetBlink();
	}

	//------------------------------------------------------------
	
	public boolean isFocused() {
		return focused;
	}

	//------------------------------------------------------------
	
	@Override
	protected void writeExtra() {
		// Stores the field state under fixed keys that readExtra must read back with matching
		// types.
		super.writeExtra();
		
		putValue("inp_maxwidth", maxTextWidth);
		putValue("inp_maxlines", maxVisibleLines);
		putValue("inp_cursym", cursor);
		putValue("inp_infocus", focused);
		putValue("inp_backgr", backgroundEnabled);
		putValue("inp_backgrfail", backgroundOnFail);
		putValue("inp_textwithshadow", textShadow);
		putValue("inp_fail", patternFailed);
		putValue("inp_stcolor", textColor);
		putValue("inp_tcolor", disabledTextColor);
		putValue("inp_bcolor", backgroundColor);
		putValue("inp_fcolor", frameColor);
		putValue("inp_allowedchars", allowedPattern);
		putValue("inp_limitbysize", limitBySize);
		putValue("inp_matrixtext", lines);
		putValue("inp_newlinekeys", newlineKeys);
		putValue("inp_prefix", label);
	}
	
	//------------------------------------------------------------
	
	@Override
	protected void readExtra() {
		super.readExtra();
		
		// The font renderer, listeners and blink state are not part of the stored values and keep
		// their current values.
		maxTextWidth = (Integer) getValue("inp_maxwidth");
		maxVisibleLines = (Integer) getValue("inp_maxlines");
		cursor = (CursorState) getValue("inp_cursym");
		focused = (Boolean) getValue("inp_infocus");
		backgroundEnabled = (Boolean) getValue("inp_backgr");
		backgroundOnFail = (Boolean) getValue("inp_backgrfail");
		textShadow = (Boolean) getValue("inp_textwithshadow");
		patternFailed = (Boolean) getValue("inp_fail");
		textColor = (Integer) getValue("inp_stcolor");
		disabledTextColor = (Integer) getValue("inp_tcolor");
		backgroundColor = (Integer) getValue("inp_bcolor");
		frameColor = (Integer) getValue("inp_fcolor");
		allowedPattern = (String) getValue("inp_allowedchars");
		limitBySize = (Boolean) getValue("inp_limitbysize");
		lines = (LinkedList<Line>) getValue("inp_matrixtext");
		newlineKeys = (Set<Integer>) getValue("inp_newlinekeys");
		label = (Line) getValue("inp_prefix");
	}

	//------------------------------------------------------------
	
	public void tryInsertEmpty() {
		// The pattern is checked, and the failure flag set, in both modes, but a break is inserted
		// only when the text is not limited by size.
		if (!matchesPattern(getTextBuilder().append("\n").toString())) {
			return;
		}
		
		if (!limitBySize) {
			insertText("\n");
		}
	}
	
	//------------------------------------------------------------
	
	public void setLimitBySize(boolean limitBySize) {
		this.limitBySize = limitBySize;
	}
	
	//------------------------------------------------------------
	
	public void addNewlineKey(int key) {
		newlineKeys.add(key);
	}
	
	//------------------------------------------------------------
	
	public void addDefaultNewlineKeys() {
		// Adds Return and key code 96.
		newlineKeys.add(Keyboard.KEY_RETURN);
		newlineKeys.add(96);
	}
	
	//------------------------------------------------------------
	
	public void clearNewlineKeys() {
		newlineKeys.clear();
	}

	//------------------------------------------------------------
	
	public void setLabelText(String text) {
		// Empty text removes the label. A new label gets its width from Line plus a 2-pixel gap,
		// and an existing one recomputes the same sum because its text is assigned directly.
		if (text.isEmpty()) {
			label = null;
		} else {
			if (label == null) {
				label = new Line(text, false);
				label.color = Integer.MAX_VALUE;
				label.width += 2;
			} else {
				label.width = fontRenderer.getStringWidth(text) + 2;
				label.text = text;
			}
		}
	}
	
	//------------------------------------------------------------
	
	public void setLabelColor(int color) {
		// Has no effect until setLabelText has created a label.
		if (label != null) {
			label.color = color;
		}
	}
	
	//------------------------------------------------------------
	
	@Override
	protected Button createCopy() {
		// The copy takes only id, position, size and font; text, colours, pattern, newline keys
		// and label start fresh.
		return new TextInputField(id, posX, posY, width, height, fontRenderer);
	}
	
	//------------------------------------------------------------
	
	//////////////////////////////////////////////////////////////
	////////////////// INTERNAL DATA CLASSES /////////////////////
	//////////////////////////////////////////////////////////////
	
	protected class CursorState {
		/**
		 * lineIndex and charIndex point into lines; firstVisibleLine is the top drawn row, and
		 * scrollOffset is the number of pixels the text is shifted left.
		 */
		public int lineIndex = 0;
		public int charIndex = 0;
		public int firstVisibleLine = 0;
		public int scrollOffset = 0;
	}
	
	//------------------------------------------------------------
	
	private class Line {
		/**
		 * color is used only by the label; width caches the text's pixel width, which the
		 * constructor and setText refresh but a direct assignment to text does not.
		 */
		public int color;
		public int width;
		public boolean newline;
		public String text;
		
		public Line(String text, boolean newline) {
			this.text = text;
			this.newline = newline;
			width = getStringWidth(this.text);
		}
		
		public void setText(String text) {
			this.text = text;
			width = getStringWidth(this.text);
		}
	}
	
	//------------------------------------------------------------
	
	public interface TextListener {
		/**
		 * Receives the whole flat text, including '\n' for flagged lines.
		 */
		public void onTextChanged(String text);
	}
}
