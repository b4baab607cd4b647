package net.brironor.quest;

/**
 * One quest as the server describes it: its texts, its state, and per goal the amount required,
 * the progress made and a label. Two quests are equal when their ids are.
 */
public class QuestData {

    public int id;
    public String name = "";
    public String message = "";
    public int state;
    public int[] required;
    public int[] progress;
    public String[] labels;
    public String questName = "";
    public int tailFirst;
    public int tailSecond;
    public int tailThird;
    public int tailFourth;

    public QuestData(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QuestData && ((QuestData) other).id == this.id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }
}
