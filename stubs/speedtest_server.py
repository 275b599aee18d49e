#!/usr/bin/env python3
"""Stand-in for the outside speed-test service that the Speed Test tool measures against.

GET /__down?bytes=N sends N bytes; POST /__up reads the whole body and answers with its length.
Start: python3 stubs/speedtest_server.py [port]   (port 8080 by default, on 127.0.0.1)
"""
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

CHUNK = 64 * 1024


class Handler(BaseHTTPRequestHandler):
    def answer(self, length):
        self.send_response(200)
        self.send_header("Content-Length", str(length))
        self.end_headers()

    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/__down":
            return self.send_error(404)
        left = int(parse_qs(url.query).get("bytes", ["0"])[0])
        self.answer(left)
        while left > 0:
            self.wfile.write(bytes(min(left, CHUNK)))
            left -= CHUNK

    def do_POST(self):
        if self.path != "/__up":
            return self.send_error(404)
        left = int(self.headers.get("Content-Length", "0"))
        received = 0
        while received < left:
            data = self.rfile.read(min(left - received, CHUNK))
            if not data:
                break
            received += len(data)
        body = str(received).encode()
        self.answer(len(body))
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"speed-test stand-in on http://127.0.0.1:{port}", flush=True)
    server.serve_forever()
