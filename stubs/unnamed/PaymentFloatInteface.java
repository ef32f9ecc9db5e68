// Empty stand-in for a type of a channel SDK that can't be had here; only named by the throwing adapters' fields.
package unnamed;

public class PaymentFloatInteface {
}
