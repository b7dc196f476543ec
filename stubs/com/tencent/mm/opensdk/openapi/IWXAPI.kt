// Stand-in: WeChat's API handle, which AppHelpers keeps a reference of; no member is called.
package com.tencent.mm.opensdk.openapi

interface IWXAPI
