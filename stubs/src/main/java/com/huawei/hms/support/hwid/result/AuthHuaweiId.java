// Stand-in for Huawei's sign-in: a signed-in account, carried in the sign-in result intent.
package com.huawei.hms.support.hwid.result;

import java.io.Serializable;

public class AuthHuaweiId implements Serializable {
}
