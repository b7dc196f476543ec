package app.device

import com.dalbevio.sdk.core.device.Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * DFU 업데이트 코루틴을 실행하는 Launch 함수.
 * 실행 중인 Job은 DeviceManager.bluetoothSource에 보관된다.
 */
suspend fun LaunchDfuUpdate(scope: CoroutineScope, device: Device) {
    // 1. DFU 업데이트 코루틴 실행
    val job = scope.launch {
        // The job is published before join so it can be cancelled elsewhere; join returns once the
        // job completes, fails or is cancelled.
        DeviceManager.runDfuUpdate(device)
    }

    // 2. 이 Job을 DeviceManager의 bluetoothSource에 등록
    DeviceManager.bluetoothSource = job

    // 3. Job이 종료될 때까지 대기
    job.join()

    // 4. 완료되면 추적 대상에서 제거
    DeviceManager.bluetoothSource = null
}
