/*
 * Exposes the answer feedback form: an EditText for free text, a LinearLayout that contains the
 * feedback options, and an RTextView submit control, all under a LinearLayout root. inflate builds
 * the tree and passes it to bind, which finds the three children in order and throws naming the
 * first one missing. A successful bind fixes every field for the life of the object.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

public final class ActivityAnswerResolveFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnAnswerFeedbackSubmit;

  @NonNull
  public final EditText etAnswerFeedback;

  /**
   * Only the container is bound; views inside it are not resolved by bind, so callers reach them
   * through this LinearLayout.
   */
  @NonNull
  public final LinearLayout llAnswerFeedbackOptionsContent;

  private ActivityAnswerResolveFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView btnAnswerFeedbackSubmit, @NonNull EditText etAnswerFeedback,
      @NonNull LinearLayout llAnswerFeedbackOptionsContent) {
    this.rootView = rootView;
    this.btnAnswerFeedbackSubmit = btnAnswerFeedbackSubmit;
    this.etAnswerFeedback = etAnswerFeedback;
    this.llAnswerFeedbackOptionsContent = llAnswerFeedbackOptionsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerResolveFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerResolveFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params here; with attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_answer_resolve_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerResolveFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAnswerFeedbackSubmit;
      RTextView btnAnswerFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswerFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.etAnswerFeedback;
      EditText etAnswerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etAnswerFeedback == null) {
        break missingId;
      }

      id = R.id.llAnswerFeedbackOptionsContent;
      LinearLayout llAnswerFeedbackOptionsContent = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerFeedbackOptionsContent == null) {
        break missingId;
      }

      return new ActivityAnswerResolveFeedbackBinding((LinearLayout) rootView,
          btnAnswerFeedbackSubmit, etAnswerFeedback, llAnswerFeedbackOptionsContent);
    }
    // With an absent etAnswerFeedback, for instance, the message reads "Missing required view with
    // ID: " followed by the package-qualified name ending in ":id/etAnswerFeedback".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
