/*
 * Continuation for MobilityAnalysisManager.createAnalysis. Its fields carry the manager, the
 * inputs, the profile, the device and the recording flag across a suspension, and invokeSuspend
 * re-enters createAnalysis with itself after storing the resumed value.
 */
package app.mobility;

import com.dalbevio.sdk.behavior.env.UserProfile;
import com.dalbevio.sdk.core.device.Device;

import kotlin.coroutines.Continuation;

public final class DeviceProfileContinuation extends coroutines.ContinuationImpl {
    public MobilityAnalysisManager owner;
    public Object firstInput, secondInput;
    public UserProfile userProfile;
    public Device device;
    public boolean recording;
    public final MobilityAnalysisManager service;
    public int stateLabel;
    public Object result;

    public DeviceProfileContinuation(MobilityAnalysisManager mobilityAnalysisManager, Continuation continuation) {
        super(continuation);
        this.service = mobilityAnalysisManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes 0x80000002 and
        // keeps its step bits.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.service.createAnalysis(null, null, null, 0, 0.0, 0.0, null, 0.0, false, this);
    }
}
