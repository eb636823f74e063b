package app.config;

/**
 * The binding ids of app.BR under this package.
 */
public class BR extends app.BR {
}
