/*
 * Drives a two-sided card scan on a RecognizerRunnerView, with state 1 while the first side is
 * scanned and 2 for the second. When the callback reports the first side done, the presenter
 * optionally waits for a high-resolution frame, swaps in the second side's recognizer bundle and
 * shows back-side instructions. A successful result then goes to the AssetFragment listener, again
 * after a frame when high resolution is on. Pausing on the second side drops collected frames and
 * returns to the first. The config must be a CardOverlayView, because every overlay step casts it
 * to one.
 */
package scan;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import app.overlay.OverlayHolder;
import app.ui.AnimatedTextController;
import app.ui.TextStyler;
import app.utils.MetadataHandlers;
import app.utils.PresenterListener;

import capture.CapturedFrame;

import cardoverlay.BackClickListener;
import cardoverlay.BackSideTask;
import cardoverlay.CardOverlayResources;
import cardoverlay.CardOverlayView;
import cardoverlay.FrontSideTask;
import cardoverlay.Instructions;
import cardoverlay.StartTask;
import cardoverlay.StopTask;

import com.obderen.android.gl.R;
import com.microblink.recognition.Right;
import com.microblink.recognition.RightsManager;
import com.microblink.view.blinkid.BlinkidCameraOverlay;
import com.microblink.view.recognition.RecognizerRunnerView;

import controller.MessageDialog;
import controller.OverlayController;
import controller.ResultHolder;

import fragment.ScanFragment;

import frame.CameraFrameOverlay;

import hooks.ScanCallbacks;

import listener.AssetFragment;
import listener.FrameListener;

import metadata.MetadataHandler;

import scanresult.ScanResultState;

import session.CaptureSession;

import settings.OverlayStyle;

import sidescan.SideCallback;

import widget.FlipCardAnimator;
import widget.TorchController;

public final class ScanPresenter extends OverlayController
{
    public ResultHolder resultHolder;
    public final SideCallback callback;
    public FutureTradingViewModel config;
    public ScanConfig scanParams;
    public AssetFragment resultListener;
    public MetadataHandler metadataHandler;
    /**
     * 1 means the first side is being scanned and 2 the second; the value selects the recognizer
     * bundle, the instructions and isReadyToScan.
     */
    public int state;
    /**
     * Collects captured frames when high resolution is on; its frames are cleared when a pause
     * interrupts the second side.
     */
    public CaptureSession mediaSession;

    /**
     * Wires the side callback before copying settings, and builds the metadata handler from
     * scanParams.uiSettings.
     */
    public ScanPresenter(final ScanConfig scanParams, final AssetFragment resultListener, final FutureTradingViewModel config) {
        this.state = 1;
        this.mediaSession = new CaptureSession();
        this.resultHolder = new ResultHolder();
        this.callback = new SideCallback() {
            @Override
            public final void onSideScanned() {
                ScanPresenter.this.recognizerRunnerView.N();
                // With high resolution on, the switch waits until the listener passed to G
                // receives a frame, which is stored first; otherwise the switch happens at once.
                if (ScanPresenter.this.scanParams.highResEnabled) {
                    ScanPresenter.this.recognizerRunnerView.G(new FrameListener() {
                        @Override
                        public final void onFrame(final CapturedFrame frame) {
                            ScanPresenter.this.mediaSession.addFrame(frame);
                            switchToSecondSide();
                        }
                    });
                }
                else {
                    switchToSecondSide();
                }
            }

            public final void switchToSecondSide() {
                ScanPresenter.this.feedback.trigger();
                final ScanPresenter presenter = ScanPresenter.this;
                // state must be 2 before updateInstructions runs, because that method reads it to
                // choose the back-side branch.
                presenter.state = 2;
                presenter.recognizerRunnerView.O(presenter.resultHolder.getBundle(2));
                ScanPresenter.this.clearMetadata();
                ScanPresenter.this.updateInstructions();
                ScanPresenter.this.recognizerRunnerView.P(false);
            }
        };
        this.config = config;
        this.scanParams = scanParams;
        this.resultListener = resultListener;
        final ResultHolder resultHolder = this.resultHolder;
        final com.microblink.entities.recognizers.a_2 recognizerSettings = scanParams.recognizerSettings;
        final OverlayStyle overlayStyle = scanParams.overlayStyle;
        // resultHolder keeps the recognizer and overlay style, and later supplies the per-side
        // bundles and the final result state.
        resultHolder.recognizer = recognizerSettings;
        resultHolder.overlayStyle = overlayStyle;
        this.metadataHandler = MetadataHandlers.create(scanParams.uiSettings);
    }

    public final void clearMetadata() {
        this.metadataHandler.clear();
    }


    @Override
    public final int getDelay() {
        return this.scanParams.delay;
    }

    @Override
    public final int getMaxAttempts() {
        return this.scanParams.maxAttempts;
    }

    /**
     * True only on the first side, so it turns false after the switch to the second.
     */
    @Override
    public final boolean isReadyToScan() {
        return this.state == 1;
    }


    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        final int hostScreenOrientation = this.recognizerRunnerView.getHostScreenOrientation();
        this.metadataHandler.setHostOrientation(hostScreenOrientation);
    }

    @Override
    public final void onDestroyView(final Bundle bundle) {
        final ResultHolder resultHolder = this.resultHolder;
        // recognizer comes straight from scanParams.recognizerSettings, hence the null check here
        // and in onPause.
        if (resultHolder.recognizer != null) {
            resultHolder.recognizer.destroy();
        }
        this.mediaSession.destroy();
    }

    @Override
    public final void onPause() {
        final ResultHolder resultHolder = this.resultHolder;
        if (resultHolder.recognizer != null) {
            resultHolder.recognizer.pause();
        }
        this.mediaSession.pause();
        this.clearMetadata();
        // Leaving during the second side restarts the scan. state returns to 1, collected frames
        // are dropped and the first side's bundle goes back to O, so both sides must be scanned
        // again.
        if (this.state == 2) {
            this.state = 1;
            this.mediaSession.frames.clear();
            this.clearMetadata();
            this.recognizerRunnerView.O(this.resultHolder.getBundle(this.state));
            this.updateInstructions();
        }
        else {
            this.updateInstructions();
        }
    }

    @Override
    public final void onRecognitionResult(final ScanResultState state) {
        // Unsuccessful results are ignored and scanning continues. Any other state restarts the
        // overlay through onStart, triggers feedback and is reported.
        if (state == ScanResultState.UNSUCCESSFUL) {
            return;
        }
        this.onStart();
        this.feedback.trigger();
        // With high resolution on, the result is reported only after the listener passed to G gets
        // a frame and adds it to mediaSession. This way the frame is already stored when
        // resultListener sees the result.
        if (this.scanParams.highResEnabled) {
            this.recognizerRunnerView.G(new FrameListener() {
                @Override
                public final void onFrame(final CapturedFrame frame) {
                    ScanPresenter.this.mediaSession.addFrame(frame);
                    final ScanResultState resultState = ScanPresenter.this.resultHolder.getResultState();
                    ScanPresenter.this.resultListener.onResult(resultState);
                }
            });
            return;
        }
        final ScanResultState resultState = this.resultHolder.getResultState();
        this.resultListener.onResult(resultState);
    }

    @Override
    public final void onViewCreated(final ScanFragment fragment) {
        super.onViewCreated(fragment);
        // The view starts with the bundle for the current state, normally the first side's.
        this.recognizerRunnerView.setRecognizerBundle(this.resultHolder.getBundle(this.state));
        this.recognizerRunnerView.setHighResFrameCaptureEnabled(this.scanParams.highResEnabled);
        this.scanParams.scanner.attach(this.recognizerRunnerView);
        // The same callbacks object goes to both the metadata handler's view and
        // setMetadataCallbacks.
        final ScanCallbacks callbacks = new ScanCallbacks();
        callbacks.overlayHolder = new OverlayHolder(this);
        callbacks.presenterListener = new PresenterListener(this);
        callbacks.sideCallback = this.callback;
        callbacks.cameraSettings = this.scanParams.cameraSettings;
        final RecognizerRunnerView runnerView = this.recognizerRunnerView;
        runnerView.y(this.metadataHandler.createView(runnerView, callbacks), false);
        this.recognizerRunnerView.setMetadataCallbacks(callbacks);
        final FutureTradingViewModel currentConfig = this.config;
        final Activity activity = fragment.getActivity();
        final RecognizerRunnerView parentView = this.recognizerRunnerView;
        final CardOverlayView overlayView = (CardOverlayView)currentConfig;
        // Instructions are resolved from the activity only once, so a config that already carries
        // instructions keeps them across view recreation.
        if (overlayView.instructions == null) {
            final MessageDialog<Instructions.Resolver, Instructions.Resolver.Key> resolver = new Instructions.Resolver(activity);
            overlayView.instructions = new Instructions(resolver.resolve(Instructions.Resolver.Key.FRONT_SIDE_INSTRUCTIONS), resolver.resolve(Instructions.Resolver.Key.BACK_SIDE_INSTRUCTIONS));
        }
        overlayView.resources = new CardOverlayResources(activity, overlayView.style);
        final View inflate = activity.getLayoutInflater().inflate(R.layout.mb_overlay_blink_card, parentView, false);
        (overlayView.instructionsController = new AnimatedTextController((TextSwitcher)inflate.findViewById(R.id.scanInstructionsTv), new TextStyler.ResourceTextStyler(overlayView.resources.instructionsStyle))).setAnimationsEnabled(true);
        overlayView.flipCardAnimator = new FlipCardAnimator(inflate.findViewById(R.id.flipCardView));
        final BlinkidCameraOverlay blinkidCameraOverlay = inflate.findViewById(R.id.scan_frame_layout);
        // Visibility 0 is View.VISIBLE, so the ad stays shown unless both RightsManager checks
        // pass.
        if (!RightsManager.c() || !RightsManager.d(Right.ALLOW_REMOVE_BLINK_CARD_OVERLAY)) {
            blinkidCameraOverlay.setMicroblinkAdVisibility(0);
        }
        overlayView.frameOverlay = new CameraFrameOverlay(blinkidCameraOverlay);
        // showDefaultButtons controls the back and torch buttons together, and also whether the
        // top container fits system windows.
        inflate.findViewById(R.id.top_buttons_container).setFitsSystemWindows(overlayView.showDefaultButtons);
        final ImageView imageView = inflate.findViewById(R.id.defaultBackButton);
        if (!overlayView.showDefaultButtons) {
            imageView.setVisibility(View.GONE);
        }
        else {
            imageView.setImageDrawable(overlayView.resources.backIcon);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new BackClickListener(activity));
        }
        overlayView.torchButton = (ImageView)inflate.findViewById(R.id.defaultTorchButton);
        if (!overlayView.showDefaultButtons) {
            overlayView.torchButton.setVisibility(View.GONE);
            // torchButton is nulled when default buttons are hidden, so TorchController.bind below
            // receives null in that case.
            overlayView.torchButton = null;
        }
        else {
            overlayView.torchButton.setVisibility(View.VISIBLE);
        }
        final View toolbarSpace = inflate.findViewById(R.id.toolbarSpace);
        // toolbarSpace may be absent from the layout; when present, it shows only if the default
        // buttons are hidden.
        int visibility = View.GONE;
        if (toolbarSpace != null) {
            if (!overlayView.showDefaultButtons) {
                visibility = View.VISIBLE;
            }
            toolbarSpace.setVisibility(visibility);
        }
        this.recognizerRunnerView.y(inflate, false);
        final FutureTradingViewModel config = this.config;
        final RecognizerRunnerView cameraView = this.recognizerRunnerView;
        final CardOverlayView torchOverlayView = (CardOverlayView)config;
        final TorchController torchController = new TorchController();
        torchController.bind(torchOverlayView.torchButton, cameraView, torchOverlayView.resources.torchOnIcon, torchOverlayView.resources.torchOffIcon);
        this.torchController = torchController;
    }

    @Override
    public final void onStart() {
        super.onStart();
        final CardOverlayView overlayView = (CardOverlayView)this.config;
        overlayView.handler.post(new StartTask(overlayView));
    }

    @Override
    public final void onStop() {
        super.onStop();
        final CardOverlayView overlayView = (CardOverlayView)this.config;
        overlayView.handler.post(new StopTask(overlayView));
    }

    public final void updateInstructions() {
        // On the first side, only FrontSideTask is posted. On the second, onStart posts StartTask,
        // BackSideTask follows, and onStop posts StopTask 1500 ms later via the presenter's own
        // handler.
        if (this.state == 1) {
            final CardOverlayView overlayView = (CardOverlayView)this.config;
            overlayView.handler.post(new FrontSideTask(overlayView));
        }
        else {
            this.onStart();
            final CardOverlayView overlayView = (CardOverlayView)this.config;
            overlayView.handler.post(new BackSideTask(overlayView));
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ScanPresenter.this.onStop();
                }
            }, 1500L);
        }
    }
}
