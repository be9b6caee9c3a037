// Stands in for kotlinx.coroutines.channels.ChannelResult.Failed (what r_2.l returns for a failed send).
package v5;

public class k_2 {
}
