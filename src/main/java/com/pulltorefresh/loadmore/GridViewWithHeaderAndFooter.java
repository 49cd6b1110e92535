package com.pulltorefresh.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView with a header row above its items: the header spans the whole width, and item
 * positions (clicks included) count from the first item after it.
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private FrameLayout headerLayout;
	private ListAdapter adapter;
	/**
	 * The column count asked for; set from the layout while the GridView is constructed, so it
	 * has no initializer.
	 */
	private int columns;

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		headerLayout = new FrameLayout(getContext()) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
						- GridViewWithHeaderAndFooter.this.getPaddingLeft()
						- GridViewWithHeaderAndFooter.this.getPaddingRight();
				super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			}
		};
		headerLayout.addView(view);
		if (adapter != null) {
			setAdapter(adapter);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(headerLayout == null ? adapter : new HeaderAdapter(adapter));
	}

	@Override
	public void setNumColumns(int numColumns) {
		columns = numColumns;
		super.setNumColumns(numColumns);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		int cells = headerCells();
		return position >= cells && super.performItemClick(view, position - cells, id);
	}

	private int headerCells() {
		return headerLayout == null ? 0 : Math.max(columns, 1);
	}

	private class HeaderAdapter extends BaseAdapter {

		private final ListAdapter items;

		HeaderAdapter(ListAdapter items) {
			this.items = items;
			items.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return headerCells() + items.getCount();
		}

		@Override
		public Object getItem(int position) {
			int cells = headerCells();
			return position < cells ? null : items.getItem(position - cells);
		}

		@Override
		public long getItemId(int position) {
			int cells = headerCells();
			return position < cells ? -1 : items.getItemId(position - cells);
		}

		@Override
		public boolean isEnabled(int position) {
			int cells = headerCells();
			return position >= cells && items.isEnabled(position - cells);
		}

		@Override
		public int getViewTypeCount() {
			return items.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			int cells = headerCells();
			return position < cells ? ITEM_VIEW_TYPE_IGNORE : items.getItemViewType(position - cells);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int cells = headerCells();
			if (position == 0) {
				return headerLayout;
			}
			if (position < cells) {
				// Empty cells beside the header, as tall as it, so the row holds the header alone.
				return new View(getContext()) {
					@Override
					protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
						setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), headerLayout.getMeasuredHeight());
					}
				};
			}
			return items.getView(position - cells, convertView, parent);
		}
	}
}
