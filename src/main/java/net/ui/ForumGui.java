/*
 * Builds a tabbed private-message and forum screen from the "pm" layout and drives it through
 * packets. Button clicks send page, topic, reply and new-post requests, and onPacket fills the
 * topic list or the post view, or handles the result of a send. Tab 0 lists topics one page at a
 * time, tab 1 shows the posts of the clicked topic (its id kept in topicId), and tab 2 composes a
 * new message. resetSelection re-fetches every widget reference, so it must run before any handler
 * uses them. A successful send sets needsReload and calls resetSelection again, which reloads the
 * list.
 */
package net.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixtero.packet.IntStringData;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.brironor.network.packet.PostPacket;
import net.garrobex.network.packet.StatusPacket;
import net.brarezo.render.Object.GuiResource;
import net.brarezo.widget.Button;
import net.brarezo.widget.GuiDropdownList;
import net.brarezo.widget.LabelButton;
import net.brarezo.widget.Panel;
import net.brarezo.widget.TabPanel;
import net.brarezo.widget.TexturedButton;
import net.brarezo.widget.TextInputField;
import net.minecraft.B.xab;

public class ForumGui extends TabbedScreen implements PlayerListScreen.Callback {
	
	private TextInputField inputField;
	private TextInputField bodyField;
	private TextInputField titleField;
	private TextInputField recipientField;
	private GuiDropdownList pageList;
	private Button prevButton;
	private Button nextButton;
	private Panel topicPanel = null;
	private TabPanel statusBar;
	private Button sendButton;
	/**
	 * Index of the selected tab (0 list, 1 posts, 2 composer), re-applied to the tab panel each
	 * time the layout is rebuilt.
	 */
	private int mode = 0;
	/**
	 * Zero-based page of the topic list sent with each list request.
	 */
	private int pageIndex = 0;
	private int topicId;
	/**
	 * Starts true so the first layout build requests page data; cleared after the request and set
	 * again by a successful send.
	 */
	private boolean needsReload = true;
	
   /**
    * Filled by initTexts in the static block: widget names, split patterns, colour codes and
    * status messages, all read by index.
    */
   private static String[] texts;

	
	/**
	 * Regex-to-replacement pairs that strip or simplify BBCode tags in post text before display.
	 */
	public static final Map<String, String> bbcodeReplacements;

	@Override
	public void resetSelection() {
		// Old widgets are dropped and the layout is rebuilt, so every widget field below is
		// fetched again from the new root.
		widgets.clear();
		super.resetSelection();
		Panel root = createPanel("pm");
		topicPanel = (Panel)root.findWidgetByName("topics");
		pageList = (GuiDropdownList)root.findWidgetByName("posts");
		inputField = (TextInputField)root.findWidgetByName("post");
		bodyField = (TextInputField)root.findWidgetByName("newtopic");
		prevButton = root.findWidgetById(100);
		nextButton = root.findWidgetById(101);
		statusBar = (TabPanel)root.findWidgetByName("tabs");
		recipientField = (TextInputField)root.findWidgetById(204);
		titleField = (TextInputField)root.findWidgetById(203);
		sendButton = root.findWidgetById(205);
		statusBar.setSelectedIndex(mode);
		inputField.replaceText("");
		bodyField.replaceText("");
		inputField.setLimitBySize(false);
		bodyField.setLimitBySize(false);
		// Runs before the reload so the paging buttons match the rows still in the panel.
		updatePageButtons();
		if(needsReload) {
			sendPageRequest();
			needsReload = false;
		}
	}

	private void updatePageButtons() {
		prevButton.enabled = pageIndex > 0;
		// A next page is offered only when the last list reply filled all 17 rows; a shorter page
		// is treated as the last one.
		nextButton.enabled = topicPanel.getChildCount() == 17;
		// Tooltips show one-based page numbers: with pageIndex 2 (third page) previous shows 2 and
		// next shows 4.
		prevButton.setTooltip(texts[6] + pageIndex);
		nextButton.setTooltip(texts[7] + (pageIndex + 2));
	}
	private void sendPageRequest() {
		topicPanel.beginLoading();
		sendPacket(new ModeSettingPacket(PacketType.TOPIC_LIST, pageIndex));
	}
	private void requestTopic() {
		pageList.beginLoading();
		sendPacket(new ModeSettingPacket(PacketType.TOPIC_POSTS, topicId));
	}
	private void sendPrivateMessage(String text) {
		// Blank replies are not sent; the caller trims the text first.
		if(text.isEmpty()) return;
		sendPacket(new IntStringData(topicId, text));
	}
	private void sendPost(String name, String title, String body) {
		// Posts without a title or body are dropped here as well as in the send handler.
		if(title.isEmpty() || body.isEmpty()) return;		
		sendPacket(new PostPacket(name, title, body));
	}
	
	public void showComposer() {
		statusBar.setSelectedIndex(mode = 2);
		selectById(203);
	}
	public void appendMessage(String text) {
		// Replaces the recipient field text rather than adding to it.
		recipientField.replaceText(text);
	}

	@Override
	protected void onSelectionChanged(Button button) {
		super.onSelectionChanged(button);
		switch(button.id) {
		// Back to the topic list tab.
		case 200:
			statusBar.setSelectedIndex(mode = 0);
			break;
		// Send new message: all three fields must be non-empty, and the send button stays disabled
		// until a status packet re-enables it or rebuilds the screen.
		case 205:
			String title = titleField.toString();
			String recipient = recipientField.toString();
			String msg = bodyField.toString();
			if(msg.isEmpty() || recipient.isEmpty() || title.isEmpty()) break;
			sendPost(recipient, title, msg);
			sendButton.enabled = false;
			break;
		case 102:
			showComposer();
			break;
		// Reply in the open topic: send the trimmed text, reload the topic, and show the text in
		// the post list label after the fixed prefix.
		case 201:
			String input = inputField.toString().trim();
			sendPrivateMessage(input);
			requestTopic();
			pageList.setLabel(pageList.getLabel() + texts[10] + input);
			inputField.replaceText(texts[11]);
			break;
		// Next page; the buttons are updated when the list reply arrives.
		case 101:
			pageIndex++;
			sendPageRequest();
			break;
		case 100:
			pageIndex--;
			updatePageButtons();
			sendPageRequest();
			break;
		// Every topic row button shares id 1 and carries its topic id as user data, set in
		// onPacket; the label colour code is swapped so the row no longer looks unread.
		case 1:
			statusBar.setSelectedIndex(mode = 1);
			pageList.setLines((List<String>)null);
			topicId = (Integer)button.getUserData();
			LabelButton b = (LabelButton)button;
			b.setLabel(b.getLabel().replace(texts[8], texts[9]));
			selectById(202);
			requestTopic();
			break;
		// Opens a player picker with this screen as callback; the chosen name comes back through
		// onModeChanged.
		case 206:
			PlayerListScreen list = new PlayerListScreen(minecraft.forsuper, this);
			minecraft.displayGuiScreen(list);
			break;
		default:
		}
	}
	@Override
	public void onModeChanged(String name) {
		recipientField.replaceText(name);
	}
	@Override
	protected void keyTyped(char keyChar, int keyCode) {
		if(keyCode == 1 || keyCode == minecraft.privateObject.inventoryKey.keyCode && !hasSelectedFocus()) minecraft.ôÔ0000.ØOO000();
		super.keyTyped(keyChar, keyCode);
		// Enter (28) or code 96 moves focus to the next field, except in the reply field.
		if((keyCode == 28 || keyCode == 96) && getSelectedId() != inputField.id) selectNext();
	}
	@Override
	public int getInitialTab() {
		return xab.StringObject.ôÔ0000.õÔÕ000;
	}
	
	@Override
	public void onPacket(Packet packet) {		
		// Packet id 5 carries either a topic list page or the posts of one topic, told apart by
		// its type.
		if(packet.getId() == 5) {
			NamedStatePacket state = (NamedStatePacket)packet;
			if(state.type == PacketType.TOPIC_LIST) {
				String pageRaw = state.name;
				// One topic per line, fields split on the pipe: id, name, unread flag, text and an
				// optional type.
				String[] topicLines = pageRaw.split(texts[12]);
				topicPanel.clearChildren();
				for(String ln : topicLines) {
					String[] parts = ln.split(texts[13]);
					if(parts.length >= 4) {
						int topicId;
						try {
							// Lines whose id does not parse are skipped; lines with fewer than
							// four fields are ignored.
							topicId = Integer.parseInt(parts[0]);
						} catch(NumberFormatException e) {
							continue;
						}						
						// Unread flag "1" picks the highlight colour that clicking the row later
						// replaces.
						String unread = parts[2].equals(texts[16]) ? texts[17] : texts[18];
						String caption = texts[14] + parts[1] + texts[15] + unread + parts[3];
						Panel panel = (Panel)topicPanel.addFromTemplate(texts[19]);
						// icon index depends on the optional topic type
						int srx = 125;
						// Type 1 gives 125 + 2*15 + 3 = 158, type 2 gives 121, type 3 gives 124,
						// and any other type keeps 125.
						if(parts.length > 4) {
							int t = Integer.parseInt(parts[4]);
							switch(t) {
							case 1:
								srx = 125 + 2*15 + 3;
								break;
							case 2:
								srx = 121;
								break;
							case 3:
								srx = 124;
								break;
							}
						}						
						TexturedButton tb = (TexturedButton)panel.findWidgetByName(texts[20]);
						tb.setIcon(new GuiResource(srx));
						// The escaped sequence is turned back into a literal pipe, since raw pipes
						// split the fields.
						panel.findWidgetByName(texts[21]).setLabel(caption.replaceAll(texts[22], texts[23]));
						panel.findWidgetByName(texts[24]).setUserData(topicId);						
					}
				}
				// Runs after the panel is refilled so the next button sees the new row count.
				updatePageButtons();
				topicPanel.updateAutoSize();
			} else if(state.type == PacketType.TOPIC_POSTS) {
				List<String> list = new ArrayList<String>();
				// Messages are split on the msgline marker; each keeps only the text after its
				// first ']'.
				for(String ln : state.name.split(texts[25])) {
					int index = ln.indexOf(']');
					// For "[12]hello" the bracket is at index 3, giving "hello"; lines with no ']'
					// or with it at index 0 or 1 are dropped.
					if(index > 1)
						list.add(ln.substring(index + 1));						
				}
				// The list is handed to TextBuilder with the BBCode map before it is shown.
				TextBuilder tb = new TextBuilder(list, false);
				tb.applyReplacements((Map<String, String>)bbcodeReplacements);
				pageList.setLines((List<String>)list);
				// Scrolls to the end so the newest post is visible.
				pageList.setScroll(pageList.getMaxScroll());
				pageList.refresh();
			}
		} else if(packet.getId() == 9) {
			StatusPacket status = (StatusPacket)packet;
			// Status 0 means the send succeeded: the composer is cleared and the whole screen is
			// rebuilt on the list tab with a fresh page request.
			if(status.code == 0) {
				bodyField.replaceText(texts[26]);
				mode = 0;
				needsReload = true;
				recipientField.setPatternFailed(false);
				resetSelection();
			} else {
				// Code 1 marks the recipient field as failed; codes 2 to 4 open a message screen
				// with texts 27 to 29.
				if(status.code == 1) recipientField.setPatternFailed(true);
				else if(status.code == 2) openScreen(0, texts[27], null);
				else if(status.code == 3) openScreen(0, texts[28], null);
				else if(status.code == 4) openScreen(0, texts[29], null);
				// Re-enabled for every failure code so the user can try again.
				sendButton.enabled = true;
			}
		}
	}
	static {
		// Texts must exist before any instance is built.
		initTexts();
		// Entries go into a HashMap, so iteration follows hash order, not the order of these put
		// calls.
		bbcodeReplacements = Collections.<String, String>unmodifiableMap((Map<String, String>)new HashMap<String, String>() {
			private static String[] strings;
			static {
				initStrings();
			}
			{
				this.put(strings[0], strings[1]);
				this.put(strings[2], strings[3]);
				this.put(strings[4], strings[5]);
				this.put(strings[6], strings[7]);
				this.put(strings[8], strings[9]);
				this.put(strings[10], strings[11]);
				this.put(strings[12], strings[13]);
				this.put(strings[14], strings[15]);
				this.put(strings[16], strings[17]);
				this.put(strings[18], strings[19]);
				this.put(strings[20], strings[21]);
				this.put(strings[22], strings[23]);
				this.put(strings[24], strings[25]);
				this.put(strings[26], strings[27]);
				this.put(strings[28], strings[29]);
				this.put(strings[30], strings[31]);
				this.put(strings[32], strings[33]);
				this.put(strings[34], strings[35]);
				this.put(strings[36], strings[37]);
				this.put(strings[38], strings[39]);
				this.put(strings[40], strings[41]);
				this.put(strings[42], strings[43]);
				this.put(strings[44], strings[45]);
				this.put(strings[46], strings[47]);
				this.put(strings[48], strings[49]);
				this.put(strings[50], strings[51]);
				this.put(strings[52], strings[53]);
				this.put(strings[54], strings[55]);
				this.put(strings[56], strings[57]);
				this.put(strings[58], strings[59]);
				this.put(strings[60], strings[61]);
			}
			private static void initStrings() {
				strings = new String[62];
				strings[0] = "\\[[/]{0,1}center]";
				strings[1] = "";
				strings[2] = "\\[[/]{0,1}left]";
				strings[3] = "";
				strings[4] = "\\[[/]{0,1}right]";
				strings[5] = "";
				strings[6] = "\\[[/]{0,1}size[=]{0,1}[^]]{0,}]";
				strings[7] = "";
				strings[8] = "\\[[/]{0,1}color[=]{0,1}[^]]{0,}]";
				strings[9] = "";
				strings[10] = "\\[[/]{0,1}b]";
				strings[11] = "";
				strings[12] = "\\[[/]{0,1}i]";
				strings[13] = "";
				strings[14] = "\\[[/]{0,1}u]";
				strings[15] = "";
				strings[16] = "\\[[/]{0,1}s]";
				strings[17] = "";
				strings[18] = "\\[[/]{0,1}quote[=]{0,1}[^]]{0,}]";
				strings[19] = "";
				strings[20] = "\\[[/]{0,1}.code]";
				strings[21] = "";
				strings[22] = "\\[[/]{0,1}url]";
				strings[23] = "";
				// Opening url tags with a target become a plain '[', and closing tags are removed
				// by the pattern above.
				strings[24] = "\\[url=";
				strings[25] = "[";
				strings[26] = "\\[tab]";
				strings[27] = "";
				strings[28] = "\\[[/]{0,1}list]";
				strings[29] = "";
				// List items become a coloured asterisk.
				strings[30] = "\\[\\*]";
				strings[31] = "§2*§f";
				strings[32] = "\\[[/]{0,1}listn]";
				strings[33] = "";
				strings[34] = "\\[achieve=";
				strings[35] = "[";
				strings[36] = "\\[/achieve]";
				strings[37] = "[]";
				strings[38] = "\\[user=";
				strings[39] = "[";
				strings[40] = "\\[/user]";
				strings[41] = "[]";
				strings[42] = "\\[[/]{0,1}table]";
				strings[43] = "";
				strings[44] = "\\[hr]";
				strings[45] = "---";
				// An image tag and its content are replaced by a placeholder in one match.
				strings[46] = "\\[img][^\\[]{0,}\\[/img]";
				strings[47] = "[image]";
				strings[48] = "\\[limg][^\\[]{0,}\\[/limg]";
				strings[49] = "";
				strings[50] = "\\[anchor=[^]]{0,}]";
				strings[51] = "";
				strings[52] = "\\[goto=[^]]{0,}][^\\[]{0,}\\[/goto]";
				strings[53] = "";
				strings[54] = "\\[ip]";
				strings[55] = "...";
				strings[56] = "\\[[/]{0,1}hint[=]{0,1}[^]]{0,}]";
				strings[57] = "";
				strings[58] = "\\[[/]{0,1}btn[=]{0,1}[^]]{0,}]";
				strings[59] = "";
				strings[60] = "\\[[/]{0,1}frame]";
				strings[61] = "";
			}
		});
		}
	
	private static void initTexts() {
		// Indexes 27 to 29 hold the messages shown for status codes 2, 3 and 4.
		texts = new String[] {"pm", "topics", "posts", "post", "newtopic", "tabs", "стр. ", "стр. ", "§e", "§f", "Me: ", "", "\n", "\\|", " §a", ": ", "1", "§e", "§f", "topic", "type", "title", "§u007C", "|", "title", "\\[msgline]", "", "Невозможна прямая отправка сообщений администрации! Пишите пользователю support.", "Невозможно отправить более 3х сообщений в день одному адресату!", "Отправка ЛС данному игроку не возможна, т.к. вы находитесь в его черном списке!"};
	}
}
