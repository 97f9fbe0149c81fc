// Stand-in for Tapjoy's purchase or reward request of a placement (see Tapjoy); the stand-in
// makes none.
package com.tapjoy;

public interface TJActionRequest {
}
