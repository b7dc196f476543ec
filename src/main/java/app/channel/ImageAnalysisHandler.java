/*
 * Handles channel messages for image analysis by passing the analysis API, the message and the
 * reply callback to one of four companion methods picked by the variant fixed at construction.
 */
package app.channel;

import app.ralbedor.BinaryReply;

import io.flutter.plugins.camerax.PigeonApiImageAnalysis;

import messaging.MessageHandler;

public final class ImageAnalysisHandler implements MessageHandler {
   public final int variant;
   public final PigeonApiImageAnalysis analysis;

   public ImageAnalysisHandler(PigeonApiImageAnalysis analysis, int variant) {
      this.variant = variant;
      this.analysis = analysis;
   }

   @Override
   public final void onMessage(Object message, BinaryReply callback) {
      // Variant 0 calls c, 1 calls a, 2 calls d, and any other value calls b.
      switch(this.variant) {
      case 0:
         ((PigeonApiImageAnalysis.Companion)null).c(this.analysis, message, callback);
         break;
      case 1:
         ((PigeonApiImageAnalysis.Companion)null).a(this.analysis, message, callback);
         break;
      case 2:
         ((PigeonApiImageAnalysis.Companion)null).d(this.analysis, message, callback);
         break;
      default:
         ((PigeonApiImageAnalysis.Companion)null).b(this.analysis, message, callback);
      }

   }
}
