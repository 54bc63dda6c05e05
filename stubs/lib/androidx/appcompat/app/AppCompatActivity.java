// Stand-in for androidx.appcompat (AppCompatActivity): the app's activity base; lifecycle, activity results and the support FragmentManager come from FragmentActivity.
package androidx.appcompat.app;
public class AppCompatActivity extends androidx.fragment.app.FragmentActivity {}
