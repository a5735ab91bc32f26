/*
 * Applies the filter chosen in the effect grid to the editor's image. A click first records the
 * position as the grid's selection and refreshes the grid. It then runs the filter with the same
 * number on the editor's filter image view, redraws that view, and hands the bitmap the filter
 * returns to the photo view. The numbering matches EffectAdapter's preview chain, so grid row n
 * and filter n are the same effect, and a new filter needs a branch in both places.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class FilterClickListener implements AdapterView.OnItemClickListener {
    public final AIR_EditActivity activity;

    public FilterClickListener(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The selection and the refresh both go through the adapter that getEffectAdapter returns
        // for this activity.
        AIR_EditActivity.getEffectAdapter(activity).setSelectedIndex(i);
        AIR_EditActivity.getEffectAdapter(activity).notifyDataSetChanged();
        // Stays null when the position is above 18. In that case no branch runs, no filter is
        // applied, and the photo view is not updated.
        Bitmap result = null;
        // Every branch follows the same three steps: filter the image view and keep the returned
        // bitmap, invalidate the view so it redraws, then pass the bitmap to the photo view.
        // Example: i = 2 runs applyFilter2 and hands its bitmap on.
        if (i == 0) {
            result = FilterEffects.applyFilter0(activity.filterImage);
            // The redraw is requested after the filter call, so it shows the filtered state.
            activity.filterImage.invalidate();
            // The photo view receives the filtered bitmap itself, not the filter's index.
            activity.photoView.setFilterProgress(result);
        } else if (i == 1) {
            result = FilterEffects.applyFilter1(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 2) {
            result = FilterEffects.applyFilter2(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 3) {
            result = FilterEffects.applyFilter3(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 4) {
            result = FilterEffects.applyFilter4(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 5) {
            result = FilterEffects.applyFilter5(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 6) {
            result = FilterEffects.applyFilter6(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 7) {
            result = FilterEffects.applyFilter7(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 8) {
            result = FilterEffects.applyFilter8(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 9) {
            result = FilterEffects.applyFilter9(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 10) {
            result = FilterEffects.applyFilter10(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 11) {
            result = FilterEffects.applyFilter11(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 12) {
            result = FilterEffects.applyFilter12(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 13) {
            result = FilterEffects.applyFilter13(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 14) {
            result = FilterEffects.applyFilter14(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 15) {
            result = FilterEffects.applyFilter15(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 16) {
            result = FilterEffects.applyFilter16(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 17) {
            result = FilterEffects.applyFilter17(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        } else if (i == 18) {
            // Last branch; 18 is the highest position that has a filter.
            result = FilterEffects.applyFilter18(activity.filterImage);
            activity.filterImage.invalidate();
            activity.photoView.setFilterProgress(result);
        }
    }
}
