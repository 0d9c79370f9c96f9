/*
 * Abstract data-binding base that keeps direct references to two constraint layouts and four text
 * views, each set once in the constructor and never reassigned. Being abstract, it leaves
 * ViewDataBinding's own abstract methods to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** 레이아웃 두 개와 텍스트 뷰 네 개를 가진 데이터 바인딩입니다. */
public abstract class BrandDetailBinding extends ViewDataBinding {
    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public BrandDetailBinding(Object component, View root, int localFieldCount,
            ConstraintLayout firstLayout, ConstraintLayout secondLayout,
            TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        // The superclass receives component, root and localFieldCount before any view field is
        // stored, since Java requires the super call to come first in a constructor.
        super(component, root, localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
