package ws.solution.fixzy_serviceman.Module;

/**
 * One navigation drawer row: its title, its icon and the white icon shown while it is selected.
 */
public class DrawerItem {

    private String title;
    private int icon;
    private int white_icon;

    public DrawerItem(String title, int icon, int white_icon) {
        this.title = title;
        this.icon = icon;
        this.white_icon = white_icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getWhite_icon() {
        return white_icon;
    }
}
