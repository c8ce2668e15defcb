package com.misavia.saipustu.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;

import org.robolectric.shadows.ShadowToast;

/**
 * Base of the action-tab tests: rows of a list once the server's reply is bound, and the last toast.
 */
public abstract class ListTest extends AppTest {

    /** The row view at the position, once the list has laid it out. */
    public static View row(RecyclerView rv, int position) {
        await(() -> {
            if (rv.getAdapter().getItemCount() > position) {
                rv.scrollToPosition(position);
            }
            return rv.findViewHolderForAdapterPosition(position) != null
                    && rv.getAdapter().getItemViewType(position) != 0x555;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the row view with the given id. */
    public static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }
}
