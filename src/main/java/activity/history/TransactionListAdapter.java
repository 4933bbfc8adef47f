/*
 * Flattens a list of sections into one RecyclerView list: each section gives one header row
 * followed by one row per item. getItemViewType and onBindViewHolder map a flat position back to
 * its section by walking the sections from the start. Subclasses create and bind the two holder
 * kinds. The sections list is held by reference and is never copied.
 */
package activity.history;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of sections (its one subclass is app.adapters.OrderAdapter), each shown as a header row
 * followed by one row per item of the section. Positions are counted over the flattened list,
 * headers included.
 */
public abstract class TransactionListAdapter<S extends ActivitySection<C>, C, SVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_SECTION = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public final List<S> sections;

    public TransactionListAdapter(List<S> sections) {
        this.sections = sections;
    }

    public abstract SVH onCreateSectionViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindSectionViewHolder(SVH holder, int sectionPosition, S section);

    public abstract void onBindChildViewHolder(CVH holder, int sectionPosition, int childPosition, C child);

    /**
     * A section whose items list is null counts as having no children, so it still shows its
     * header.
     */
    private int childCount(S section) {
        List<C> items = section.getSectionItems();
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (S section : sections) {
            // For example, sections holding 2 and 0 items give 3 + 1 = 4 rows: position 0 is
            // header A, positions 1 and 2 are A's items, and position 3 is header B.
            count += 1 + childCount(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Each pass uses up one header, then that section's children. What is left of position is
        // the offset into the rows that follow.
        for (S section : sections) {
            if (position == 0) {
                return VIEW_TYPE_SECTION;
            }
            position--;
            int children = childCount(section);
            if (position < children) {
                return VIEW_TYPE_ITEM;
            }
            position -= children;
        }
        // Reached only when position is at or past getItemCount().
        throw new IndexOutOfBoundsException("No row at this position");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_SECTION gets a child holder.
        return viewType == VIEW_TYPE_SECTION ? onCreateSectionViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Repeats the walk from getItemViewType, so the unchecked casts hold only if the holder
        // was created for that position's type. A position past the end binds nothing and throws
        // nothing.
        for (int sectionPosition = 0; sectionPosition < sections.size(); sectionPosition++) {
            S section = sections.get(sectionPosition);
            if (position == 0) {
                onBindSectionViewHolder((SVH) holder, sectionPosition, section);
                return;
            }
            position--;
            int children = childCount(section);
            if (position < children) {
                // Here position has become the child's index inside its section.
                onBindChildViewHolder((CVH) holder, sectionPosition, position, section.getSectionItems().get(position));
                return;
            }
            position -= children;
        }
    }
}
