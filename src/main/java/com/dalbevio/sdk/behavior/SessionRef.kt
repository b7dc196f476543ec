package com.dalbevio.sdk.behavior
