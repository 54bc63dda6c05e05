package com.ruffian.library.widget.helper;
public class RTextViewHelper extends RBaseHelper<android.widget.TextView> {}
