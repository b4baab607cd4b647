package net.ui;

import java.util.ArrayList;
import java.util.Iterator;

import net.lorvalor.BaseContainer;
import net.raltenex.ScreenContext;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.garrobex.network.packet.StatusPacket;
import net.brarezo.widget.Button;
import net.brarezo.widget.LabelButton;
import net.brarezo.widget.Panel;

public class EventPage extends BasePage {
    private EventPage.EventEntry selectedEvent;
    private Panel panel;
    private ArrayList<EventPage.EventEntry> events = new ArrayList<EventPage.EventEntry>();
    private static String[] texts;

    static
    {
        initTexts();
    }

    public EventPage(GuiFrame frame, ScreenContext context) {
        super(frame, context);
        this.selectedEvent = null;
    }

    @Override
    public void onShow() {
        super.onShow();
        this.sendPacket(new ModeSettingPacket(PacketType.EVENT_LIST, 0));
    }

    @Override
    public void onAttach(GuiFrame frame) {
        super.onAttach(frame);
        this.panel = frame.getRootPanel();
        if(this.events.isEmpty())
            this.panel.findWidgetByName(texts[0]).show();
        else
            this.refreshUserlist();
    }

    private EventPage.EventEntry findEvent(int id) {
        Iterator iterator = this.events.iterator();

        EventPage.EventEntry entry;
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            entry = (EventPage.EventEntry) iterator.next();
        } while(entry.id != id);

        return entry;
    }

    @Override
    public void onServerMessage(Button button, String action, String[] args) {
        super.onServerMessage(button, action, args);
        if(action.equals(texts[1])) {
            if(args[1].equals(texts[2])) {
                this.selectedEvent = this.findEvent(Integer.parseInt(args[2]));
                if(this.selectedEvent != null)
                    this.refreshEventControls();
            } else if(args[1].equals(texts[3])) {
                if(this.selectedEvent != null) {
                    Panel regGroup = (Panel) this.panel.findWidgetByName(texts[4]);
                    regGroup.show();
                    regGroup.clearChildren();
                    this.panel.findWidgetByName(texts[5]).setUserData(texts[6] + this.selectedEvent.id + texts[7]);
                    this.sendPacket(new ModeSettingPacket(PacketType.USER_LIST, this.selectedEvent.stage));
                }
            } else if(args[1].equals(texts[8]) && this.selectedEvent != null) {
                Panel tourtableGroup = (Panel) this.panel.findWidgetByName(texts[9]);
                tourtableGroup.show();
                tourtableGroup.clearChildren();
                this.panel.findWidgetByName(texts[10]).setUserData(texts[11] + this.selectedEvent.id + texts[12]);
                this.sendPacket(new ModeSettingPacket(PacketType.TOUR_TABLE, this.selectedEvent.stage));
            }
        } else if(action.equals(texts[13])) {
            if(this.selectedEvent != null && this.selectedEvent.stage != 0) {
                button.enabled = false;
                this.sendPacket(new ModeSettingPacket(PacketType.REGISTRATION, this.selectedEvent.stage));
            }
        } else if(action.equals(texts[14]) && this.selectedEvent != null) {
            button.enabled = false;
            this.sendPacket(new ModeSettingPacket(PacketType.SET_STATUS, this.selectedEvent.id));
        }

    }

    @Override
    public void onPacket(Packet packet) {
        super.onPacket(packet);
        if(packet instanceof ModeSettingPacket) {
            ModeSettingPacket modePacket = (ModeSettingPacket) packet;
            switch(((ModeSettingPacket) packet).mode) {
                case REGISTRATION:
                    if(this.selectedEvent != null) {
                        switch(modePacket.value) {
                            case 0:
                                this.selectedEvent.open = true;
                                this.refreshEventControls();
                                break;
                            case 1:
                                this.selectedEvent.open = false;
                                this.refreshEventControls();
                                break;
                            case 2:
                                this.setStatus(texts[15]);
                                break;
                            default:
                                this.setStatus(texts[16] + modePacket.value);
                        }
                    }
            }
        } else if(packet instanceof NamedStatePacket) {
            NamedStatePacket statePacket = (NamedStatePacket) packet;
            switch(((NamedStatePacket) packet).type) {
                case EVENT_LIST:
                    this.loadUserlist(statePacket.name);
                    this.panel.findWidgetByName(texts[17]).refresh();
                    this.refreshUserlist();
                    break;
                case EVENT_STATE:
                    if(this.selectedEvent != null) {
                        String[] parts = statePacket.name.split(texts[18]);
                        this.selectedEvent.stage = Integer.parseInt(parts[0]);
                        this.selectedEvent.state = Integer.parseInt(parts[1]);
                        this.selectedEvent.open = parts[2].equals(texts[19]);
                        this.selectedEvent.registered = parts[3].equals(texts[20]);
                        this.refreshEventControls();
                    }
                    break;
                case USER_LIST:
                    this.loadTable(statePacket.name);
                    break;
                case TOUR_TABLE:
                    this.loadGames(statePacket.name);
            }
        } else if(packet instanceof StatusPacket) {
            StatusPacket result = (StatusPacket) packet;
            switch(result.code) {
                case 1:
                    this.setStatus(texts[21]);
                    break;
                case 2:
                    this.setStatus(texts[22]);
                    break;
                case 3:
                    this.setStatus(texts[23]);
                    break;
                default:
                    this.setStatus(texts[24] + result.code);
            }
        }

    }

    @Override
    public void onSlotChanged(BaseContainer container, int slot) {
        super.onSlotChanged(container, slot);
    }

    @Override
    public boolean onMousePress(GuiFrame frame, int x, int y) {
        return super.onMousePress(frame, x, y);
    }

    private void loadUserlist(String data) {
        this.events.clear();
        String[] lines = data.split(texts[25]);
        String[] lineArray = lines;
        int count = lines.length;

        for(int i = 0; i < count; ++i) {
            String line = lineArray[i];
            if(!line.isEmpty()) {
                String[] fields = line.split(texts[26]);

                try {
                    this.events.add(new EventPage.EventEntry(Integer.parseInt(fields[0]), fields[1]));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void loadTable(String data) {
        if(this.selectedEvent != null) {
            Panel userlistPanel = (Panel) this.panel.findWidgetByName(texts[27]);
            Button labelWidget = null;
            String[] lines = data.split(texts[28]);
            String[] lineArray = lines;
            int count = lines.length;

            for(int i = 0; i < count; ++i) {
                String line = lineArray[i];
                if(!line.isEmpty()) {
                    String[] fields = line.split(texts[29]);
                    Panel item = (Panel) userlistPanel.addFromTemplate(texts[30]);
                    item.findWidgetByName(texts[31]);
                    labelWidget = item.findWidgetByName(texts[32]);
                    labelWidget.setLabel(fields[1]);
                    labelWidget = item.findWidgetByName(texts[33]);
                    labelWidget.setLabel(fields[2].equals(texts[34])?texts[35]:texts[36]);
                }
            }

            userlistPanel.refresh();
        }

    }

    private void loadGames(String data) {
        if(this.selectedEvent != null) {
            Panel tablePanel = (Panel) this.panel.findWidgetByName(texts[37]);
            Button labelWidget = null;
            Button playerButton = null;
            int gameNumber = 1;
            String[] lines = data.split(texts[38]);
            String[] lineArray = lines;
            int count = lines.length;

            for(int i = 0; i < count; ++i) {
                String line = lineArray[i];
                if(!line.isEmpty()) {
                    String[] fields = line.split(texts[39]);
                    Panel game = (Panel) tablePanel.addFromTemplate(texts[40]);
                    Panel team1 = (Panel) game.findWidgetByName(texts[41]);
                    Panel team2 = (Panel) game.findWidgetByName(texts[42]);
                    labelWidget = game.findWidgetByName(texts[43]);
                    labelWidget.setLabel(texts[44] + gameNumber);
                    String[] players = fields[0].split(texts[45]);
                    String[] playerArray = players;
                    int playerCount = players.length;

                    int j;
                    String player;
                    for(j = 0; j < playerCount; ++j) {
                        player = playerArray[j];
                        if(!player.isEmpty()) {
                            playerButton = tablePanel.createFromTemplate(texts[46], false);
                            playerButton.setLabel(player);
                            team1.addChild(playerButton);
                        }
                    }

                    labelWidget = game.findWidgetByName(texts[47]);
                    labelWidget.setLabel(fields[1]);
                    players = fields[2].split(texts[48]);
                    playerArray = players;
                    playerCount = players.length;

                    for(j = 0; j < playerCount; ++j) {
                        player = playerArray[j];
                        if(!player.isEmpty()) {
                            playerButton = tablePanel.createFromTemplate(texts[49], false);
                            playerButton.setLabel(player);
                            team2.addChild(playerButton);
                        }
                    }

                    ++gameNumber;
                }
            }

            tablePanel.refresh();
        }

    }

    private void refreshUserlist() {
        Panel eventsPanel = (Panel) this.panel.findWidgetByName(texts[50]);
        eventsPanel.clearChildren();
        Iterator iterator = this.events.iterator();

        while(iterator.hasNext()) {
            EventPage.EventEntry entry = (EventPage.EventEntry) iterator.next();
            Button eventButton = eventsPanel.addFromTemplate(texts[51]);
            eventButton.setLabel(entry.label);
            eventButton.setUserData(texts[52] + entry.id + texts[53]);
        }

    }

    private void refreshEventControls() {
        LabelButton statusLabel = (LabelButton) this.panel.findWidgetByName(texts[54]);
        Button setStatusButton = this.panel.findWidgetByName(texts[55]);
        Button registrationButton = this.panel.findWidgetByName(texts[56]);
        Button userlistButton = this.panel.findWidgetByName(texts[57]);
        Button tableButton = this.panel.findWidgetByName(texts[58]);
        this.panel.findWidgetByName(texts[59]).setLabel(this.selectedEvent.label);
        this.panel.findWidgetByName(texts[60]).setLabel(this.selectedEvent.open?texts[61]:texts[62]);
        registrationButton.setLabel(this.selectedEvent.open?texts[63]:texts[64]);
        if(this.selectedEvent.state == -2) {
            // State not known yet: show the loading text and ask the server for it
            statusLabel.setLabel(texts[65]);
            this.sendPacket(new ModeSettingPacket(PacketType.EVENT_STATE, this.selectedEvent.id));
        } else {
            statusLabel.setLabel(this.selectedEvent.stateText());
        }

        setStatusButton.enabled = this.selectedEvent.registered;
        setStatusButton.setEnabled(this.selectedEvent.registered);
        switch(this.selectedEvent.state) {
            case 1:
                setStatusButton.setLabel(texts[66]);
                registrationButton.enabled = true;
                userlistButton.enabled = true;
                tableButton.enabled = false;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                setStatusButton.setLabel(texts[67]);
                registrationButton.enabled = false;
                userlistButton.enabled = true;
                tableButton.enabled = true;
                break;
            default:
                setStatusButton.setLabel(texts[68]);
                registrationButton.enabled = false;
                userlistButton.enabled = false;
                tableButton.enabled = false;
        }

    }

    private static void initTexts() {
        texts = new String[]{
                "events_block",//0
                "tab2",
                "event_main",
                "userlist",
                "userlist_block",
                "userlist_back",//5
                "tab2(tabs,event_main,",
                ")",
                "tourtable",
                "tourtable_block",
                "tourtable_back",//10
                "tab2(tabs,event_main,",
                ")",
                "registration",
                "set_status",
                "Ошибка! Ивент уже начался!",
                "Неизвестная ошибка: #",//16
                "events_block",
                "\\|",
                "1",
                "1",
                "Вы не являетесь судьей!",//21
                "Не удалось создать новый ивент!",
                "Ошибка! Ивент еще не создан!",
                "Неизвестная ошибка: #",//24
                "\n",
                "\u0001",
                "userlist_block",
                "\n",
                "\\|",//29
                "item",
                "b_disqualify",//31
                "l_login",
                "l_status",//33
                "0",
                "Участник",//35
                "Дискв.",//36
                "tourtable_block",
                "\n",
                "\\|",//39
                "game",
                "team1",//41
                "team2",
                "l_game",
                "Игра ",//44
                ",",
                "team_player",
                "l_score",//47
                ",",
                "team_player",//49
                "events",
                "eventbtn",//51
                "tab2(tabs,event_main,",
                ")",
                "l_event_status",
                "b_set_status",//55
                "b_registration",
                "b_show_userlist",//57
                "b_show_table",
                "l_event_name",
                "l_event_registered",//60
                "Вы участвуете в ивенте",
                "Вы не участвуете в ивенте",//62
                "Отозвать заявку на участие",
                "Записаться в участники",
                "--- загрузка ---",
                "Закончить набор и начать ивент",
                "Перейти к следующему этапу",//67
                "Начать набор участников",
        };
    }

    private static class EventEntry {
        public int id;
        public String label;
        public int state;
        public int stage;
        public boolean open;
        public boolean registered;
        private static String[] texts;

        static
        {
            initStrings();
        }

        public EventEntry(int id, String label) {
            this.id = id;
            this.label = label;
            this.state = -2;
            this.stage = 0;
            this.open = false;
            this.registered = false;
        }

        public String stateText() {
            switch(this.state) {
                case -1:
                    return texts[9];
                case 0:
                    return texts[0];
                case 1:
                    return texts[1];
                case 2:
                    return texts[2];
                case 3:
                    return texts[3];
                case 4:
                    return texts[4];
                case 5:
                    return texts[5];
                case 6:
                    return texts[6];
                case 7:
                    return texts[7];
                case 8:
                    return texts[8];
                default:
                    return texts[10];
            }
        }

        private static void initStrings() {
            texts = new String[]{
                    "Ивент создан",//0
                    "Набор участников",
                    "Групповой этап соревнований",
                    "Отборочный этап плей-оффа",
                    "Этап плей-оффа",
                    "Полу-финал",
                    "Игра за 3-е место",
                    "Финал",
                    "Ивент завершен",
                    "Ивент не запущен",
                    "Нет данных",
            };
        }
    }
}
