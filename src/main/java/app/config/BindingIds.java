package app.config;

/**
 * The binding ids of app.BR under the name that some binding classes import.
 */
public class BindingIds extends app.BR {
}
