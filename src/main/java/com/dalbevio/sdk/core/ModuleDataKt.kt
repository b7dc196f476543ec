package com.dalbevio.sdk.core
