package app.com.myscoop.models;

/**
 * A mission camera style in the picker: its id and name from Constants.MISSION_TEMPLATES and
 * whether it is checked.
 */
public class Template {

    private int id;
    private String name;
    private boolean checked;

    public Template(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
