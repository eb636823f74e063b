package app;

/**
 * Ids of the bindable variables and properties that the binding classes read. The ids follow the
 * property table in com.valrebex.live.DataBinderMapperImpl (0 to 11); the names it lacks follow
 * from 12. app.config.BR, app.config.BindingIds and androidx.databinding.library.baseAdapters.BR
 * are this class under the names that the code imports.
 */
public class BR {
  public static final int _all = 0;

  public static final int actionClickListener = 1;

  public static final int adapter = 2;

  public static final int filterAdapter = 5;

  public static final int item = 6;

  public static final int itemDecoration = 7;

  public static final int title = 9;

  public static final int viewModel = 11;

  public static final int audioPermissionGranted = 12;

  public static final int loading = 13;

  public static final int permissionGranted = 14;

  public static final int subtitle = 15;

  public static final int timeFormatter = 16;
}
