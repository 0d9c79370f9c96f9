/*
 * Binds the splash_fragment layout, whose root is a ViewFlipper, with a splash image, a progress
 * image, a launcher container, a frame layout and a ViewStub. inflate builds the tree, and bind
 * checks each child before it builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

/**
 * The root is exposed twice, as rootView and as flipper, and both hold the same ViewFlipper
 * object. The cast to ViewFlipper runs after the first four lookups succeed and before webViewStub
 * is looked up. A root of another type therefore fails with ClassCastException only once
 * content_splash, layoutLauncherContainer, layout_splash and progress_splash are all found. Any
 * missing ID, webViewStub included, is reported by its resource name in a NullPointerException.
 * With attachToParent true, parent must be non-null.
 */
public final class SplashBinding{@NonNull public final ViewFlipper rootView;@NonNull public final ImageView contentImage;@NonNull public final ConstraintLayout launcherContainer;@NonNull public final FrameLayout splashLayout;@NonNull public final ImageView progressImage;@NonNull public final ViewFlipper flipper;@NonNull public final ViewStub webViewStub;public SplashBinding(@NonNull ViewFlipper rootView,@NonNull ImageView contentImage,@NonNull ConstraintLayout launcherContainer,@NonNull FrameLayout splashLayout,@NonNull ImageView progressImage,@NonNull ViewFlipper flipper,@NonNull ViewStub webViewStub){this.rootView=rootView;this.contentImage=contentImage;this.launcherContainer=launcherContainer;this.splashLayout=splashLayout;this.progressImage=progressImage;this.flipper=flipper;this.webViewStub=webViewStub;}@NonNull public ViewFlipper getRoot(){return rootView;}@NonNull public static SplashBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){View root=inflater.inflate(R.layout.splash_fragment,parent,false);if(attachToParent){parent.addView(root);}return bind(root);}@NonNull public static SplashBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.content_splash;ImageView contentImage=(ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(contentImage==null){break missingId;}id=R.id.layoutLauncherContainer;ConstraintLayout launcherContainer=(ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(launcherContainer==null){break missingId;}id=R.id.layout_splash;FrameLayout splashLayout=(FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(splashLayout==null){break missingId;}id=R.id.progress_splash;ImageView progressImage=(ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(progressImage==null){break missingId;}ViewFlipper flipper=(ViewFlipper)rootView;id=R.id.webViewStub;ViewStub webViewStub=(ViewStub)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(webViewStub==null){break missingId;}return new SplashBinding(flipper,contentImage,launcherContainer,splashLayout,progressImage,flipper,webViewStub);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}}
