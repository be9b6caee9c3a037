// Stands in for androidx.core.content.ContextCompat under another name (checkSelfPermission).
package app.content;

import androidx.core.content.ContextCompat;

public final class ChannelFactory extends ContextCompat {
}
