/*
 * Gives typed access to the views of the fragment_answer_question layout, so callers need not
 * repeat ID lookups. A binding comes from inflate, which inflates the layout and then delegates to
 * bind, or from bind called on a root that is already inflated. bind resolves twenty child views
 * under the root in a fixed order and stops at the first one that is absent, so a constructed
 * binding never holds a null view. All fields are final and are set once in the private
 * constructor.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

/**
 * Holds references only: the views stay owned by the hierarchy under rootView, and the binding
 * neither copies nor recreates them.
 */
public final class FragmentAnswerQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnMultipleChooseSure;

  @NonNull
  public final ConstraintLayout clQuestionResolveLayout;

  @NonNull
  public final LinearLayout llQuestionOptions;

  @NonNull
  public final TextView tvQuestionAnswerAddNote;

  @NonNull
  public final TextView tvQuestionAnswerFeedback;

  @NonNull
  public final TextView tvQuestionAnswerFeedbackTitle;

  @NonNull
  public final TextView tvQuestionAnswerNoteContent;

  @NonNull
  public final TextView tvQuestionAnswerNoteTitle;

  @NonNull
  public final TextView tvQuestionAnswerResolveContent;

  @NonNull
  public final TextView tvQuestionAnswerResolveTitle;

  @NonNull
  public final RelativeLayout tvQuestionAnswerResolveTitlerl;

  @NonNull
  public final TextView tvQuestionAnswerTitle;

  @NonNull
  public final RelativeLayout tvQuestionAnswerTitlesa;

  @NonNull
  public final TextView tvQuestionCurrentIndex;

  @NonNull
  public final RLinearLayout tvQuestionCurrentIndexsll;

  @NonNull
  public final TextView tvQuestionRightAnswerText;

  @NonNull
  public final TextView tvQuestionStem;

  @NonNull
  public final TextView tvQuestionTotalCount;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvQuestionUserAnswerText;

  /**
   * Private, so instances come only from bind, and bind calls this only after every lookup has
   * returned non-null.
   */
  private FragmentAnswerQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView btnMultipleChooseSure, @NonNull ConstraintLayout clQuestionResolveLayout,
      @NonNull LinearLayout llQuestionOptions, @NonNull TextView tvQuestionAnswerAddNote,
      @NonNull TextView tvQuestionAnswerFeedback,
      @NonNull TextView tvQuestionAnswerFeedbackTitle,
      @NonNull TextView tvQuestionAnswerNoteContent, @NonNull TextView tvQuestionAnswerNoteTitle,
      @NonNull TextView tvQuestionAnswerResolveContent,
      @NonNull TextView tvQuestionAnswerResolveTitle,
      @NonNull RelativeLayout tvQuestionAnswerResolveTitlerl,
      @NonNull TextView tvQuestionAnswerTitle, @NonNull RelativeLayout tvQuestionAnswerTitlesa,
      @NonNull TextView tvQuestionCurrentIndex, @NonNull RLinearLayout tvQuestionCurrentIndexsll,
      @NonNull TextView tvQuestionRightAnswerText, @NonNull TextView tvQuestionStem,
      @NonNull TextView tvQuestionTotalCount, @NonNull TextView tvQuestionType,
      @NonNull TextView tvQuestionUserAnswerText) {
    this.rootView = rootView;
    this.btnMultipleChooseSure = btnMultipleChooseSure;
    this.clQuestionResolveLayout = clQuestionResolveLayout;
    this.llQuestionOptions = llQuestionOptions;
    this.tvQuestionAnswerAddNote = tvQuestionAnswerAddNote;
    this.tvQuestionAnswerFeedback = tvQuestionAnswerFeedback;
    this.tvQuestionAnswerFeedbackTitle = tvQuestionAnswerFeedbackTitle;
    this.tvQuestionAnswerNoteContent = tvQuestionAnswerNoteContent;
    this.tvQuestionAnswerNoteTitle = tvQuestionAnswerNoteTitle;
    this.tvQuestionAnswerResolveContent = tvQuestionAnswerResolveContent;
    this.tvQuestionAnswerResolveTitle = tvQuestionAnswerResolveTitle;
    this.tvQuestionAnswerResolveTitlerl = tvQuestionAnswerResolveTitlerl;
    this.tvQuestionAnswerTitle = tvQuestionAnswerTitle;
    this.tvQuestionAnswerTitlesa = tvQuestionAnswerTitlesa;
    this.tvQuestionCurrentIndex = tvQuestionCurrentIndex;
    this.tvQuestionCurrentIndexsll = tvQuestionCurrentIndexsll;
    this.tvQuestionRightAnswerText = tvQuestionRightAnswerText;
    this.tvQuestionStem = tvQuestionStem;
    this.tvQuestionTotalCount = tvQuestionTotalCount;
    this.tvQuestionType = tvQuestionType;
    this.tvQuestionUserAnswerText = tvQuestionUserAnswerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent LayoutParams to be resolved
    // against, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return parent instead
    // of the layout root, and bind needs the layout root; parent is still passed so the root gets
    // LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.fragment_answer_question, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise the addView call below
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break missingId skips the return and falls through to the error path after the block, so the
    // block is left either by returning a binding or by breaking out.
    missingId: {
      // id is set before each lookup so that on a break it holds the ID just searched. For
      // example, if the first five views are present and tvQuestionAnswerFeedbackTitle is absent,
      // the break leaves id = R.id.tvQuestionAnswerFeedbackTitle, and the views after it are never
      // looked up.
      id = R.id.btnMultipleChooseSure;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID; its generic result is assigned to the declared type, so a view of another class with
      // this ID fails with ClassCastException here.
      RTextView btnMultipleChooseSure = ViewBindings.findChildViewById(rootView, id);
      if (btnMultipleChooseSure == null) {
        break missingId;
      }

      id = R.id.clQuestionResolveLayout;
      ConstraintLayout clQuestionResolveLayout = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionResolveLayout == null) {
        break missingId;
      }

      id = R.id.llQuestionOptions;
      LinearLayout llQuestionOptions = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionOptions == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerAddNote;
      TextView tvQuestionAnswerAddNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerAddNote == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerFeedback;
      TextView tvQuestionAnswerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerFeedback == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerFeedbackTitle;
      TextView tvQuestionAnswerFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerNoteContent;
      TextView tvQuestionAnswerNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerNoteContent == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerNoteTitle;
      TextView tvQuestionAnswerNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerResolveContent;
      TextView tvQuestionAnswerResolveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerResolveContent == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerResolveTitle;
      TextView tvQuestionAnswerResolveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerResolveTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerResolveTitlerl;
      RelativeLayout tvQuestionAnswerResolveTitlerl = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerResolveTitlerl == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerTitle;
      TextView tvQuestionAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerTitlesa;
      RelativeLayout tvQuestionAnswerTitlesa = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerTitlesa == null) {
        break missingId;
      }

      id = R.id.tvQuestionCurrentIndex;
      TextView tvQuestionCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCurrentIndex == null) {
        break missingId;
      }

      id = R.id.tvQuestionCurrentIndexsll;
      RLinearLayout tvQuestionCurrentIndexsll = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCurrentIndexsll == null) {
        break missingId;
      }

      id = R.id.tvQuestionRightAnswerText;
      TextView tvQuestionRightAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionRightAnswerText == null) {
        break missingId;
      }

      id = R.id.tvQuestionStem;
      TextView tvQuestionStem = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionStem == null) {
        break missingId;
      }

      id = R.id.tvQuestionTotalCount;
      TextView tvQuestionTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTotalCount == null) {
        break missingId;
      }

      id = R.id.tvQuestionType;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tvQuestionUserAnswerText;
      TextView tvQuestionUserAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionUserAnswerText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded, so every argument passed to the
      // constructor is non-null.
      return new FragmentAnswerQuestionBinding((LinearLayout) rootView, btnMultipleChooseSure,
          clQuestionResolveLayout, llQuestionOptions, tvQuestionAnswerAddNote,
          tvQuestionAnswerFeedback, tvQuestionAnswerFeedbackTitle, tvQuestionAnswerNoteContent,
          tvQuestionAnswerNoteTitle, tvQuestionAnswerResolveContent, tvQuestionAnswerResolveTitle,
          tvQuestionAnswerResolveTitlerl, tvQuestionAnswerTitle, tvQuestionAnswerTitlesa,
          tvQuestionCurrentIndex, tvQuestionCurrentIndexsll, tvQuestionRightAnswerText,
          tvQuestionStem, tvQuestionTotalCount, tvQuestionType, tvQuestionUserAnswerText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
