/*
 * Grid adapter for filter previews. Every row starts from the same filter icon, then gets the
 * filter whose number matches the row's position. Rows are recycled through a holder stored in the
 * view tag. The item list only sets the row count, and getItem and getItemId both return the
 * position itself. FilterClickListener uses the same numbering, so row n here previews the filter
 * that a click on row n applies.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {
	public Activity activity;
	/**
	 * Static, so all instances share it, and it is reassigned each time a new row is inflated.
	 */
	public static LayoutInflater inflater;
	public ArrayList<Integer> items = new ArrayList<>();
	public int screenWidth;
	/**
	 * Written by the filter click listener through setSelectedIndex.
	 */
	public int selectedIndex;

	public EffectAdapter(Activity ctx, ArrayList<Integer> data) {
		activity = ctx;
		items = data;
	}

	static class EffectHolder {
        public ImageView thumb;
	}

	/**
	 * Returns the index it was given, so a caller can use the value straight away.
	 */
	public int setSelectedIndex(int ind) {
		selectedIndex = ind;
		return ind;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// The screen width is read again on every row bind.
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		EffectHolder holder = null;
		// When there is no recycled row, a new row is inflated and its holder is saved in the tag;
		// otherwise the saved holder is reused.
		if (convertView == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.air_item_effect, parent, false);
			holder = new EffectHolder();
			holder.thumb = vi.findViewById(R.id.effect_thumb);
			vi.setTag(holder);
		} else {
			holder = (EffectHolder) vi.getTag();
		}
		// The base icon is reset first, so each filter works from the same icon and not from what
		// a recycled row showed last.
		holder.thumb.setImageResource(R.drawable.air_icon_filter);
		// Positions 0 to 18 each map to the filter with the same number, and a position of 19 or
		// more keeps the plain icon. Example: row 4 shows the result of applyFilter4.
		if (position == 0) {
			FilterEffects.applyFilter0(holder.thumb);
		}
		else if (position == 1) {
			FilterEffects.applyFilter1(holder.thumb);
		}
		else if (position == 2) {
			FilterEffects.applyFilter2(holder.thumb);
		}
		else if (position == 3) {
			FilterEffects.applyFilter3(holder.thumb);
		}
		else if (position == 4) {
			FilterEffects.applyFilter4(holder.thumb);
		}
		else if (position == 5) {
			FilterEffects.applyFilter5(holder.thumb);
		}
		else if (position == 6) {
			FilterEffects.applyFilter6(holder.thumb);
		}
		else if (position == 7) {
			FilterEffects.applyFilter7(holder.thumb);
		}
		else if (position == 8) {
			FilterEffects.applyFilter8(holder.thumb);
		}
		else if (position == 9) {
			FilterEffects.applyFilter9(holder.thumb);
		}
		else if (position == 10) {
			FilterEffects.applyFilter10(holder.thumb);
		}
		else if (position == 11) {
			FilterEffects.applyFilter11(holder.thumb);
		}
		else if (position == 12) {
			FilterEffects.applyFilter12(holder.thumb);
		}
		else if (position == 13) {
			FilterEffects.applyFilter13(holder.thumb);
		}
		else if (position == 14) {
			FilterEffects.applyFilter14(holder.thumb);
		}
		else if (position == 15) {
			FilterEffects.applyFilter15(holder.thumb);
		}
		else if (position == 16) {
			FilterEffects.applyFilter16(holder.thumb);
		}
		else if (position == 17) {
			FilterEffects.applyFilter17(holder.thumb);
		}
		else if (position == 18) {
			FilterEffects.applyFilter18(holder.thumb);
		}
		// Asks for a garbage collection after each row bind.
		System.gc();
		return vi;
	}
}
