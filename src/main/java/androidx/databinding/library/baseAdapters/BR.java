package androidx.databinding.library.baseAdapters;

/**
 * The binding ids of app.BR under the name that the Kotlin screens import. The adapters library
 * ships no BR of its own.
 */
public class BR extends app.BR {
}
