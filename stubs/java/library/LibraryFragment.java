// Stand-in for the tabs library's page host that TypedDelegate's header and tab callbacks reach; nothing in the app creates it.
package library;

public class LibraryFragment {

    public final TabController tabController = new TabController();

    public void refresh() {
    }

    public static final class TabController {

        public void selectTab(int position, String tag) {
        }
    }
}
