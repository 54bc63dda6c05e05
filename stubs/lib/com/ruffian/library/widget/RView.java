// Stand-in for RWidgetHelper's RView: a View whose background an RBaseHelper draws from the layout's app attributes.
package com.ruffian.library.widget;
public class RView extends android.view.View {
  public RView(android.content.Context c, android.util.AttributeSet a) { super(c, a); new com.ruffian.library.widget.helper.RBaseHelper<>(c, this, a); }
}
