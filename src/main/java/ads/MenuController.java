/*
 * Turns each HomeData section into a row with a title and a horizontal RecyclerView, and chooses
 * the holder and the inner adapter from the section type. The type string's place in TYPES is the
 * view type, which then indexes the see-all and long-press tables when the holder is made. Binding
 * creates a fresh inner adapter each time, so an inner list always matches the section now at that
 * position.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.Arrays;
import java.util.List;

import adapter.NestedAdapter;
import adapter.SectionRowHolder;
import lantevik.tamilaudiopro.R;
import listener.ItemLongPressListener;
import menu.ItemMenu;
import model.HomeData;

/**
 * The home page's sections, one row each: the title, "see all" and the section's items in a
 * horizontal list, whose long-press menu opens through itemMenu. Songs, artists, playlists and
 * categories are ContentAdapter rows; albums are NestedAdapter cards.
 */
public final class MenuController extends SectionRowHolder {
    /** The section types, as the server names them; the index is the view type. */
    private static final List<String> TYPES = Arrays.asList("song", "artist", "album", "playlist", "category");
    /** FragmentOpenClickListener type of each section's "see all"; songs open the song search. */
    private static final int[] SEE_ALL = {4, 2, 1, 3, 0};
    /** PositionActionHandler type of each section's long-press menu; songs have none. */
    private static final int[] LONG_PRESS = {-1, 1, 2, 0, 3};

    public final ItemMenu itemMenu;

    public MenuController(Context context, List homeList) {
        super(context, homeList);
        // One options menu per controller, shared by every row; its listener holds this adapter
        // with action type 0.
        itemMenu = new ItemMenu(context, new AdAndMenuListener(this, 0));
    }

    @Override
    public int getItemViewType(int position) {
        // Precondition: every section's type is one of the five TYPES names, because any other
        // gives -1, which cannot index the SEE_ALL and LONG_PRESS tables.
        return TYPES.indexOf(((HomeData) homeList.get(position)).type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_section, parent, false);
        RecyclerView.ViewHolder holder;
        RecyclerView recyclerView = view.findViewById(R.id.rv_section);
        // View type 2 is "album", whose row uses NestedSectionViewHolder to host album cards;
        // every other type shares ListSectionViewHolder.
        if (viewType == 2) {
            NestedSectionViewHolder nested = new NestedSectionViewHolder(view);
            nested.container = view.findViewById(R.id.ll_section);
            nested.titleView = view.findViewById(R.id.tv_section_title);
            nested.recyclerView = recyclerView;
            holder = nested;
        } else {
            ListSectionViewHolder row = new ListSectionViewHolder(view);
            row.container = view.findViewById(R.id.ll_section);
            row.titleView = view.findViewById(R.id.tv_section_title);
            row.recyclerView = recyclerView;
            holder = row;
        }
        // Set when the holder is made, because a recycled holder keeps its layout manager and
        // touch listener across binds.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Example: a "playlist" section has view type 3, so "see all" uses
        // FragmentOpenClickListener type 3, and its long press uses PositionActionHandler type 0.
        view.findViewById(R.id.tv_section_all).setOnClickListener(new FragmentOpenClickListener(this, SEE_ALL[viewType]));
        // Songs, at view type 0, have LONG_PRESS -1, so their list gets no long-press listener.
        if (LONG_PRESS[viewType] >= 0) {
            recyclerView.addOnItemTouchListener(new ItemLongPressListener(context, recyclerView,
                    new PositionActionHandler(this, holder, LONG_PRESS[viewType])));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeData section = (HomeData) homeList.get(position);
        if (holder instanceof NestedSectionViewHolder) {
            NestedSectionViewHolder nested = (NestedSectionViewHolder) holder;
            nested.titleView.setText(section.title);
            // A new NestedAdapter is made on every bind; it keeps section.albums by reference.
            nested.nestedAdapter = new NestedAdapter(section.albums);
            nested.recyclerView.setAdapter(nested.nestedAdapter);
            return;
        }
        ListSectionViewHolder row = (ListSectionViewHolder) holder;
        row.titleView.setText(section.title);
        // The inner adapter's mode is not the view type: playlist (3) uses mode 2, and category
        // (4) falls to default, mode 3 with section.genres.
        switch (getItemViewType(position)) {
            case 0:
                row.adapter = new ContentAdapter(section.songs, 0);
                break;
            case 1:
                row.adapter = new ContentAdapter(section.artists, 1);
                break;
            case 3:
                row.adapter = new ContentAdapter(section.playlists, 2);
                break;
            default:
                row.adapter = new ContentAdapter(section.genres, 3);
                break;
        }
        row.recyclerView.setAdapter(row.adapter);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }
}
