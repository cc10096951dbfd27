/*
 * Builds the dashboard list from a string-array resource of class names. onCreate binds
 * PageAdapter to the recycler, and each bound row looks up a title string derived from its name. A
 * tap turns the name back into an intent, which ActivityLauncher starts behind the interstitial
 * helper.
 */
package com.mivorio.dev706873.app786600;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base for screens that list the app's pages: each entry is labelled with the page's title, and a
 * tap opens that page.
 */
public abstract class MivorioRecyclerActivity extends AppCompatActivity implements ItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_main);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PageAdapter(getPageClassNames(), this));
    }

    /**
     * Page class names, relative to the package.
     */
    protected String[] getPageClassNames() {
        // The array is read anew on every call, so the adapter and onItemClick agree only because
        // the resource does not change at runtime.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onItemClick(int position) {
        // The class is the package name, a dot, then the entry; for example, Gallery147023 becomes
        // the package name plus ".Gallery147023". Each entry must therefore match both the package
        // and a declared activity.
        Intent intent = new Intent().setClassName(this, getPackageName() + "." + getPageClassNames()[position]);
        ActivityLauncher.start(this, intent);
    }

    static final class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
        private final String[] pageClassNames;
        private final ItemClickListener listener;

        PageAdapter(String[] pageClassNames, ItemClickListener listener) {
            this.pageClassNames = pageClassNames;
            this.listener = listener;
        }

        static final class PageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ItemClickListener listener;

            PageHolder(View view, ItemClickListener listener) {
                super(view);
                this.listener = listener;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The position is read at click time, so it follows moves. It is NO_POSITION (-1)
                // while an adapter change has not yet been laid out.
                listener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new PageHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            TextView label = (TextView) holder.itemView;
            // Entry Gallery147023 looks up Gallery147023_activity_title. A name with no such
            // string gives 0, and setText(0) throws Resources.NotFoundException.
            int titleId = label.getResources().getIdentifier(pageClassNames[position] + "_activity_title",
                    "string", label.getContext().getPackageName());
            label.setText(titleId);
        }

        @Override
        public int getItemCount() {
            return pageClassNames.length;
        }
    }
}
