/*
 * Wraps any adapter set on it in a FooterAdapter, which adds one footer row after the inner items,
 * and uses a vertical LinearLayoutManager. A scroll listener calls onLoadMore when the footer is
 * the last visible row, the state is loading and no request is pending. mLoading blocks repeat
 * calls until inner data is changed or inserted, or the state is set again. The footer view comes
 * from DefaultFootItem and is rebound with the current state on each setState.
 */
package com.galrotia.cashou.common.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical list with a footer row (DefaultFootItem). When the footer comes into sight while more
 * may come, the OnLoadMoreListener is asked once, until the list's data changes (or resetState);
 * setEnd shows the end of the list until resetState.
 */
public class RecyclerViewWithFooter extends RecyclerView {

    private static final int STATE_END = 0;
    private static final int STATE_LOADING = 1;
    /**
     * Footer view type. The inner adapter must not use this value for its own rows.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final FootItem mFootItem = new DefaultFootItem();
    private OnLoadMoreListener mOnLoadMoreListener;
    private FooterAdapter mFooterAdapter;
    /**
     * Starts in the loading state, so the first sight of the footer asks for more.
     */
    private int mState = STATE_LOADING;
    /**
     * True between an onLoadMore call and the next whole change, insertion or state change.
     */
    private boolean mLoading;

    public RecyclerViewWithFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast holds because the constructor sets a LinearLayoutManager. With another
                // manager type it would throw ClassCastException.
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                if (mFooterAdapter != null && mState == STATE_LOADING && !mLoading && mOnLoadMoreListener != null
                        && manager.findLastVisibleItemPosition() == mFooterAdapter.getItemCount() - 1) {
                    // Set before calling out, so a scroll during the request does not ask again.
                    mLoading = true;
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Every adapter is wrapped, and the wrapper forwards the inner adapter's changes at the
        // same positions, which still match because the footer comes last.
        mFooterAdapter = new FooterAdapter(adapter);
        super.setAdapter(mFooterAdapter);
    }

    /**
     * More may come: the footer shows loading and the next sight of it asks for more.
     */
    public void resetState() {
        setState(STATE_LOADING);
    }

    /**
     * Nothing more to load.
     */
    public void setEnd() {
        setState(STATE_END);
    }

    private void setState(int state) {
        mState = state;
        // Clearing mLoading lets resetState re-arm loading even when no data arrived.
        mLoading = false;
        if (mFooterAdapter != null) {
            // Rebinds only the footer, so it shows the new state.
            mFooterAdapter.notifyItemChanged(mFooterAdapter.getItemCount() - 1);
        }
    }

    private class FooterAdapter extends Adapter<ViewHolder> {

        private final Adapter mInner;

        FooterAdapter(Adapter inner) {
            mInner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A change to the whole set ends the pending load.
                    mLoading = false;
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // The inner positions are unchanged by the trailing footer, so ranges pass
                    // through as they are.
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Inserted rows end the pending load. Removals and range changes do not.
                    mLoading = false;
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is forwarded as a full refresh, which rebinds every row, the footer
                    // included.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // A position equal to the inner count is one past the last inner item, which is the
            // footer.
            return position == mInner.getItemCount() ? TYPE_FOOTER : mInner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the footer view.
                return new ViewHolder(mFootItem.onCreateView(parent)) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                // The footer is bound with the current state, loading or end.
                mFootItem.onBindData(holder.itemView, mState);
            } else {
                mInner.onBindViewHolder(holder, position);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            // The footer holder has no inner counterpart, so its recycling is not passed on.
            if (holder.getItemViewType() != TYPE_FOOTER) {
                mInner.onViewRecycled(holder);
            }
        }

        @Override
        public int getItemCount() {
            // One more than the inner count, so an empty inner list still shows the footer.
            return mInner.getItemCount() + 1;
        }
    }
}
