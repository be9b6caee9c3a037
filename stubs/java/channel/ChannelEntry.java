// Stands in for an entry of the library registry that channel.ChannelHolder holds.
package channel;

public class ChannelEntry {
}
