/*
 * Declares how to set a user id and read back Datadog user info.
 */
package app.analytics;

import com.datadog.android.api.context.UserInfo;

public interface UserInfoProvider {

   void setUserId(String userId);

   UserInfo getUserInfo();
}
