/*
 * Binds one FAQ row of nine slots: a question area with text and an arrow, an answer area, a link
 * area and a divider line. inflate returns a row built through DataBindingUtil. The constructor
 * maps the views by id, passes eight of them to the parent, tags the root with this binding and
 * marks it dirty. With no variables, executeBindings only clears mDirtyFlags, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.app.tgtg.R;

public final class FaqItemBinding extends DetailBaseBinding {

	public long mDirtyFlags = -1L;

	/** A new FAQ row, not yet attached to a parent. */
	@NonNull
	public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
		// The binding type is inferred from the return type, so if the layout's binding is another
		// class the cast fails here with ClassCastException.
		return DataBindingUtil.inflate(inflater, R.layout.mnu_faq_item, null, false);
	}

	public FaqItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
	}

	private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Parent order is answer layout (4), answer text (5), arrow (3), root (0), link text (7),
		// question text (2), link layout (6), question layout (1).
		super(bindingComponent, root, (LinearLayout) bindings[4],
				(TextView) bindings[5],
				(ImageView) bindings[3],
				(ConstraintLayout) bindings[0],
				(TextView) bindings[7],
				(TextView) bindings[2],
				(LinearLayout) bindings[6],
				(LinearLayout) bindings[1]);
		View horizontalLine = (View) bindings[8];
		rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
	    synchronized(this) {
				mDirtyFlags = 0x1L;
			}
			requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
			return false;
	}

    @Override
    public final void executeBindings() {
    	synchronized(this) {
        		mDirtyFlags = 0L;
    		}
    }

	@Override
	public final boolean hasPendingBindings() {
	    synchronized (this) {
			if (mDirtyFlags != 0) {
			    return true;
			}
	    }
	    return false;
	}

    public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.questionLayout, 1);
		sViewsWithIds.put(R.id.faqQuestionTvMnu, 2);
		sViewsWithIds.put(R.id.faqArrowIv, 3);
		sViewsWithIds.put(R.id.answerLayout, 4);
		sViewsWithIds.put(R.id.faqAnswerTvMnu, 5);
		sViewsWithIds.put(R.id.linkLayout, 6);
		sViewsWithIds.put(R.id.faqLinkTvMnu, 7);
		sViewsWithIds.put(R.id.horizontalLine, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
